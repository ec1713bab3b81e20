/*
 * Control screen with open, close and stop buttons, plus the device name, an offline banner and a
 * settings button. onCreate wires the settings button and calls requestDeviceAttrs. The close
 * button reads on_off from deviceAttrs, held by DeviceControlActivity. refreshView does nothing
 * and no presenter is made. Each button maps to one attribute command sent through
 * sendControlCommand.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

public class CasementSwitchActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_casement_switch)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_casement_switch)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettingButton();
        requestDeviceAttrs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_casement_switch;
    }

    @OnClick({R.id.btn_casement_switch_open, R.id.btn_casement_switch_close, R.id.btn_casement_switch_stop})
    public void onViewClicked(View view) {
        String onOff = null;
        switch (view.getId()) {
            case R.id.btn_casement_switch_open:
                // Open always sends on_off 1, whatever the stored state.
                sendControlCommand("on_off", "1");
                break;
            case R.id.btn_casement_switch_close:
                if(deviceAttrs != null){
                    try {
                        onOff = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Close sends on_off 0 only when on_off is known and not 0. For example, stored 1
                // sends it, while stored 0 or a missing value sends nothing.
                if(!StringUtils.isEmpty(onOff) && !onOff.equals("0")){
                    sendControlCommand("on_off", "0");
                }
                break;
            case R.id.btn_casement_switch_stop:
                // Stop uses its own attribute, stop 1, and is sent every time.
                sendControlCommand("stop", "1");
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateOfflineTips(boolean is_online){
        //是否在线的提示文本
        clDeviceOfflineTips.setVisibility(is_online?View.GONE:View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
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
        actionBarCommon.setOnRightIconClickListener(v -> {
            //设置页面
            String uuid = "";
            // uuid stays empty when attributes are missing, lack uuid, or fail to read.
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
