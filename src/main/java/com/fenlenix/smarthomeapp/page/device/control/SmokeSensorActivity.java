/*
 * Control screen for a sensor with alarm and battery attributes plus reset and mute actions.
 * refreshView maps the alarm code to the normal state or to one of three alarm texts. The settings
 * icon opens DeviceSettingActivity, adding sense and light extras only for type 003502. Unlike the
 * arm and power buttons on the other screens, both buttons here send their command on every tap
 * without checking the current state.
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

public class SmokeSensorActivity extends DeviceControlActivity {

    @BindView(R.id.actionBarSmoke)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.deviceIconSmoke)
    ImageView deviceIcon;
    @BindView(R.id.deviceStateSmoke)
    TextView deviceState;
    @BindView(R.id.deviceBatterySmoke)
    TextView deviceBattery;
    @BindView(R.id.clDeviceOfflineTipsSmoke)
    ConstraintLayout clDeviceOfflineTips;

    // The action bar's right icon opens the device settings page
    private void openDeviceSettings() {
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

            // Type 003502 also passes sense and light, both defaulting to "". If sense is missing,
            // the throw skips reading light too, leaving it empty.
            if (device.getTypeId().equals("003502")) {
                String sense = "", light = "";
                if (deviceAttrs != null) {
                    try {
                        sense = deviceAttrs.getString("sense");
                        light = deviceAttrs.getString("light");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                startActivity(new Intent(context, DeviceSettingActivity.class)
                        .putExtra("device", device)
                        .putExtra("sense", sense)
                        .putExtra("light", light)
                        .putExtra("uuid", uuid));
            } else {
                startActivity(new Intent(context, DeviceSettingActivity.class)
                        .putExtra("device", device)
                        .putExtra("uuid", uuid));
            }
        });
    }

    @Override
    protected void refreshView() {
        // A missing alarm key throws and leaves battery null as well; battery itself is optional
        // through has().
        String alarm = null, battery = null;
        if (deviceAttrs != null) {
            try {
                alarm = deviceAttrs.getString("alarm");
                if (deviceAttrs.has("battery")) {
                    battery = deviceAttrs.getString("battery");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.device_state_nromal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            // Alarm codes: "1" gives the smoke text, "2" the defect text, and any other non-zero
            // value, such as "3", the generic alarm text. All of them use the _alarm icon.
            if (alarm.equals("1"))
                deviceState.setText(getString(R.string.device_state_smoke_alarm));
            else if (alarm.equals("2"))
                deviceState.setText(getString(R.string.device_state_defect_alarm));
            else
                deviceState.setText(getString(R.string.device_state_alarm));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }

        if (!StringUtils.isEmpty(battery)) {
            // For battery "65" this shows the battery label, a full-width colon and 65%. An empty
            // or missing battery leaves the previous text.
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.battery), battery));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with the non-alarm icon, before any attributes have been read.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));

        openDeviceSettings();

        requestDeviceAttrs();
    }

    @OnClick({R.id.reset, R.id.resumeMute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resumeMute://消音
                // Type 003502 takes a resume command where other types take mute, both with the
                // value 1.
                if (device.getTypeId().equals("003502")) {
                    sendControlCommand("resume", "1");
                } else {
                    sendControlCommand("mute", "1");
                }
                break;

            case R.id.reset://复位
                // Reset is sent with the value 1 every time, regardless of the current alarm
                // state.
                sendControlCommand("reset", "1");
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_smoke_sensor;
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // Offline banner: visible when offline, GONE when online.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Same visibility rule, taken from the device's own online flag.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

}
