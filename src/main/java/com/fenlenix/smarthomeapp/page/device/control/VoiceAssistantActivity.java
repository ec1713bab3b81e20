/*
 * Controls a voice assistant device with an on button and an off button and shows an on or off
 * icon. The click handler and refreshView both read the "on_off" attribute from the shared
 * deviceAttrs JSON, so a command is sent only when it would change the reported state. onCreate
 * shows the off icon, wires the settings button and asks for the attributes. The title bar and the
 * offline banner follow the device's name and online flag.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 语音助手：开关控制，图标随 on_off 变化
 */
public class VoiceAssistantActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_voice_assistant)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_voice_assistant_icon)
    ImageView deviceIcon;
    @BindView(R.id.cl_offline_tips_voice_assistant)
    ConstraintLayout clDeviceOfflineTips;

    private void setupListeners() {
        // The settings page gets the device and its "uuid" attribute; when attributes are not
        // loaded yet or lack "uuid", an empty string is passed instead.
        actionBarCommon.setOnRightIconClickListener(view -> {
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
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("uuid", uuid));
        });
    }

    @OnClick({R.id.btn_voice_assistant_on, R.id.btn_voice_assistant_off})
    public void onViewClicked(View view) {
        // getString throws JSONException when "on_off" is missing, so onOff stays null both then
        // and when no attributes are loaded.
        String onOff = null;
        if (deviceAttrs != null) {
            try {
                onOff = deviceAttrs.getString("on_off");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (view.getId()) {
            case R.id.btn_voice_assistant_on:
                // An unknown state counts as off here, so "1" is still sent; the off branch below
                // sends nothing while the state is unknown.
                if (StringUtils.isEmpty(onOff) || !onOff.equals("1")) {
                    sendControlCommand("on_off", "1");
                }
                break;
            case R.id.btn_voice_assistant_off:
                // "0" is sent only when a state is known and it is not already "0".
                if (!StringUtils.isEmpty(onOff) && !onOff.equals("0")) {
                    sendControlCommand("on_off", "0");
                }
                break;
        }
    }

    @Override
    protected void refreshView() {
        String onOff = null;
        if (deviceAttrs != null) {
            try {
                onOff = deviceAttrs.getString("on_off");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only the exact string "1" picks the plain drawable "device_icon_" + type id; "0", any
        // other value or a missing key picks the same name with "_off" appended.
        if (!StringUtils.isEmpty(onOff) && onOff.equals("1")) {
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_off", "drawable", context.getPackageName()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the off icon so the screen has an image before any attributes arrive.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_off", "drawable", context.getPackageName()));
        setupListeners();
        requestDeviceAttrs();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_voice_assistant;
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // The banner is hidden while online and shown while offline, the same rule
        // refreshDeviceInfo applies.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }
}
