/*
 * Shows a water sensor's alarm state and battery level and lets the user clear an active alarm.
 * refreshView and the clear button both read "alarm" from the shared deviceAttrs JSON, so the
 * button sends a command only when an alarm is reported. onCreate shows the normal icon, wires the
 * settings button and asks for the attributes. The title bar and the offline banner follow the
 * device's name and online flag.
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

/**
 * 水浸传感器：显示报警状态和电量，可消除报警
 */
public class WaterSensorActivity extends DeviceControlActivity {

    @BindView(R.id.actionbar_water_sensor)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_water_sensor_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_water_sensor_state)
    TextView deviceState;
    @BindView(R.id.tv_water_sensor_battery)
    TextView deviceBattery;
    @BindView(R.id.cl_offline_tips_water_sensor)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_water_sensor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupSettingsButton() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // The settings page gets the device and its "uuid" attribute, or an empty string when
            // attributes are not loaded or lack "uuid".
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
        String alarm = null;
        String battery = null;
        if (deviceAttrs != null) {
            try {
                // alarm and battery share one try block, so a missing "alarm" throws before
                // battery is read; battery then stays null and the battery text keeps its old
                // value.
                alarm = deviceAttrs.getString("alarm");
                if (deviceAttrs.has("battery")) {
                    battery = deviceAttrs.getString("battery");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing, empty or "0" alarm means normal; any other value shows the flood text and the
        // drawable named with "_alarm" appended.
        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.device_state_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            deviceState.setText(getString(R.string.device_alarm_flood));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }
        if (!StringUtils.isEmpty(battery)) {
            // Example: battery "85" gives the battery label, a full-width colon, then "85%"; the
            // "%%" writes the literal percent sign.
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.battery), battery));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The normal icon is shown until refreshView reads an alarm state.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        setupSettingsButton();
        requestDeviceAttrs();
    }

    @OnClick(R.id.btn_water_sensor_clear_alarm)
    public void onViewClicked(View view) {
        String alarm = null;
        if (deviceAttrs != null) {
            try {
                // A missing "alarm" throws here and leaves alarm null, so the button does nothing.
                alarm = deviceAttrs.getString("alarm");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //有报警时才消除报警
        if (!StringUtils.isEmpty(alarm) && !alarm.equals("0")) {
            // Only the "alarm" attribute is written, with "0".
            sendControlCommand("alarm", "0");
        }
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // The banner is hidden while online and shown while offline, the same rule
        // refreshDeviceInfo applies.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
