/*
 * Control screen for a device whose on_off attribute marks an alarm. It shows a normal or alarm
 * icon and text, the battery level, on and off buttons, and a settings button. onCreate sets the
 * plain icon, wires the settings button and calls requestDeviceAttrs; refreshView then redraws
 * from deviceAttrs, held by DeviceControlActivity. The buttons send on_off changes through
 * sendControlCommand depending on the stored state. The settings page gets the uuid and, for type
 * 003501, the volume.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AudibleVisualActivity extends DeviceControlActivity{
    @BindView(R.id.actionbar_audible_visual)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_audible_visual)
    ConstraintLayout clDeviceOfflineTips;

    // 页面对象
    @BindView(R.id.iv_audible_visual_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_audible_visual_state)
    TextView deviceState;
    @BindView(R.id.tv_audible_visual_battery)
    TextView deviceBattery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The icon is found by drawable name; for example, type 003501 gives device_icon_003501.
        // getIdentifier returns 0 when no such drawable exists.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(),"drawable",
                context.getPackageName()));
        initSettingButton();
        requestDeviceAttrs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_audible_visual;
    }

    @OnClick({R.id.btn_audible_visual_on, R.id.btn_audible_visual_off})
    public void onViewClicked(View view) {
        // Stays null when attributes are missing or have no on_off, which decides the checks
        // below.
        String onOff = null;
        switch (view.getId()) {
            case R.id.btn_audible_visual_on:
                if(deviceAttrs != null){
                    try {
                        onOff = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends on_off 1 unless the stored value is already 1, so an unknown state still
                // sends.
                if(StringUtils.isEmpty(onOff) || !onOff.equals("1")){
                    sendControlCommand("on_off", "1");
                }
                break;
            case R.id.btn_audible_visual_off:
                if(deviceAttrs != null){
                    try {
                        onOff = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends on_off 0 only when the state is known and not 0; with no stored on_off
                // this button sends nothing.
                if(!StringUtils.isEmpty(onOff) && !onOff.equals("0")){
                    sendControlCommand("on_off", "0");
                }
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
        JSONObject json_device_attrs = deviceAttrs;
        String on_off = null, battery = null;

        //按照Attr中返回来的参数刷新状态
        if(json_device_attrs!=null){
            try{
                // on_off is read first, so when it is missing the exception also skips the battery
                // read.
                on_off = json_device_attrs.getString("on_off");
                if(json_device_attrs.has("battery")){
                    battery = json_device_attrs.getString("battery");
                }
            }
            catch(JSONException e){
                e.printStackTrace();
            }
        }
        // A missing, empty or 0 on_off shows the normal state. Any other value, such as 1, shows
        // the alarm text and the device_icon_<type>_alarm drawable.
        if(StringUtils.isEmpty(on_off) || on_off.equals("0")){
            deviceState.setText(getString(R.string.device_state_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(),"drawable",
                    context.getPackageName()));
        }else{
            deviceState.setText(getString(R.string.device_state_alarm));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm",
                    "drawable", context.getPackageName()));
        }
        // With battery 80, the text is the power label, a full-width colon and 80%, since %%
        // prints a literal percent sign. Without battery, the previous text is left as it was.
        if(!StringUtils.isEmpty(battery)){
            deviceBattery.setText(String.format("%s：%s%%",
                    getString(R.string.device_state_power), battery));
        }
    }

    private void initSettingButton(){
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
            // Only type 003501 also gets a volume extra, which is empty when attributes are
            // missing or lack volume.
            if(device.getTypeId().equals("003501")){
                String volume = "";
                if(deviceAttrs != null){
                    try {
                        volume = deviceAttrs.getString("volume");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                startActivity(new Intent(
                        context, DeviceSettingActivity.class)
                        .putExtra("device", device)
                        .putExtra("volume", volume)
                        .putExtra("uuid", uuid)
                );
            }else{
                startActivity(new Intent(
                        context, DeviceSettingActivity.class)
                        .putExtra("device", device)
                        .putExtra("uuid", uuid)
                );
            }
        });
    }
}
