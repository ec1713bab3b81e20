/*
 * Shows a gas sensor's state (icon, alarm text, battery level and offline tip) and sends its mute
 * and reset commands. It extends DeviceControlActivity, which supplies device, deviceAttrs,
 * requestDeviceAttrs and sendControlCommand, and overrides its refreshView, refreshDeviceInfo and
 * updateOfflineTips hooks. onCreate sets the base icon, wires the settings icon and requests
 * attributes. refreshView then builds everything from deviceAttrs. Type "003503" is handled apart:
 * its settings screen also receives "light", and its mute button sends "resume" instead of "mute".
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

import per.goweii.actionbarex.common.ActionBarCommon;

public class GasSensorActivity extends DeviceControlActivity {
    @BindView(R.id.actionBar_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.device_icon)
    ImageView deviceIcon;
    @BindView(R.id.device_state)
    TextView deviceState;
    @BindView(R.id.device_battery)
    TextView deviceBattery;
    @BindView(R.id.cl_device_offline_tips)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_sensor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawable is found by name built from the type id; type "003503" looks up
        // "device_icon_003503".
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        initSettingClick();
        requestDeviceAttrs();
    }

    private void initSettingClick() {
        // uuid is optional and defaults to "" so the settings screen always gets the extra.
        actionBarCommon.setOnRightIconClickListener(v -> {
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid"))
                        uuid = deviceAttrs.getString("uuid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (device.getTypeId().equals("003503")) {
                String light = "";
                if (deviceAttrs != null) {
                    try {
                        // "light" is read without a has() check; a JSONException is caught and
                        // light stays "".
                        light = deviceAttrs.getString("light");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("light", light).putExtra("uuid", uuid));
            } else {
                startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("uuid", uuid));
            }
        });
    }

    /**
     * Each button sends a fixed command with value "1"; for type "003503" mute sends "resume".
     */
    @OnClick({R.id.device_current_alarm, R.id.device_mute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_mute:
                if (device.getTypeId().equals("003503"))
                    sendControlCommand("resume", "1");
                else
                    sendControlCommand("mute", "1");
                break;
            case R.id.device_current_alarm:
                sendControlCommand("reset", "1");
                break;
        }
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshView() {
        // Both values stay null when deviceAttrs is null, which the checks below show as the
        // normal state while leaving the battery text as it was.
        String alarm = null;
        String battery = null;
        if (deviceAttrs != null) {
            try {
                alarm = deviceAttrs.getString("alarm");
                if (deviceAttrs.has("battery"))
                    battery = deviceAttrs.getString("battery");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Alarm "0" or empty is normal, "1" is a current alert, "2" is an appearing alarm, and any
        // other value is abnormal. Every non-normal value switches to the "_alarm" icon variant.
        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.alert_state_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            if (alarm.equals("1"))
                deviceState.setText(getString(R.string.current_alert));
            else if (alarm.equals("2"))
                deviceState.setText(getString(R.string.appearing_alarm));
            else
                deviceState.setText(getString(R.string.alert_state_un_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }
        // Battery "85" shows as the battery label, a full-width colon, then "85%"; the doubled
        // percent sign prints a literal percent.
        if (!StringUtils.isEmpty(battery))
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.battery), battery));
    }
}
