/*
 * Control screen for a dimming switch that shows only the device name in the action bar and an
 * offline banner. The action bar's right icon opens DeviceSettingActivity with the device and its
 * uuid. onCreate wires that button first and then requests attributes. The other overrides are
 * hooks declared by DeviceControlActivity, which holds the device, deviceAttrs and context this
 * class reads.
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

public class DimmingSwitchActivity extends DeviceControlActivity {

    @BindView(R.id.actionbar_dimming_switch)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_dimming_switch)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.device_dimming_switch;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupSettingsButton() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // uuid stays "" when attributes are null, lack the key or fail to parse, so the
            // settings screen always gets a non-null extra.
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
    protected void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupSettingsButton dereferences the bound action bar, so it must run after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setupSettingsButton();
        requestDeviceAttrs();
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // Online hides the banner with GONE, so it takes no layout space; offline shows it.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        // Reapplies the same online rule as updateOfflineTips, using the device's own flag.
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
