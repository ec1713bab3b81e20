/*
 * Control screen with no controls of its own: it shows the device name in the action bar, an
 * offline banner, and a settings button. device and deviceAttrs are fields of
 * DeviceControlActivity. refreshView does nothing and no presenter is made. Unlike the other
 * control screens, its onCreate does not call requestDeviceAttrs.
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

public class AFDDActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_afdd)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_afdd)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettingButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_afdd;
    }

    @Override
    protected void updateOfflineTips(boolean is_online){
        //是否在线的提示文本
        clDeviceOfflineTips.setVisibility(is_online?View.GONE:View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected void refreshDeviceInfo(){
        //刷新ActionBar和在线状态
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline()?View.GONE:View.VISIBLE);
    }

    @Override
    protected void refreshView(){
    }

    private void initSettingButton(){
        // The uuid extra falls back to an empty string when attributes are missing, lack uuid, or
        // cannot be read.
        actionBarCommon.setOnRightIconClickListener(v -> {
            //设置页面
            String uuid = "";
            if(deviceAttrs!=null){
                try {
                    if(deviceAttrs.has("uuid")){
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(
                context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("uuid", uuid)
            );
        });
    }
}
