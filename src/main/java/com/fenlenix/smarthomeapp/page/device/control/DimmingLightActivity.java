/*
 * Dimmable light screen built on DeviceControlActivity that shows the device name and an offline
 * banner, and opens the device settings from the action bar. It requests the device attributes on
 * creation; the base class stores the reply in deviceAttrs, and the settings button reads the uuid
 * from there.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 调光灯控制
 */
public class DimmingLightActivity extends DeviceControlActivity {


    @BindView(R.id.actionbar_dimming_light)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_dimming_light)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected void refreshView() {

    }

    private void initListeners() {
        //设置
        actionBarCommon.setOnRightIconClickListener(v -> {
            // uuid is sent as an empty string until attributes containing it have arrived.
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid")) {
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("uuid", uuid));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_dimming_light;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are set after super.onCreate, which may already have called finish when the
        // device extra is missing; requestDeviceAttrs returns early in that case.
        initListeners();
        requestDeviceAttrs();
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        // This is driven by state broadcasts, while refreshDeviceInfo sets the same banner from
        // the database copy's online flag on resume.
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        //名称
        actionBarCommon.getTitleTextView().setText(device.getName());

        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
