/*
 * Control screen for a sensor with an alarm state: it shows normal or alarm text with a matching
 * icon, the battery level and an offline banner, and sends mute, resume or reset commands through
 * the base class's sendControlCommand. Icons are looked up by name from the device type id, so a
 * type needs a "device_icon_<type>" drawable and, to show an alarm, "device_icon_<type>_alarm".
 * Type "003504" takes a separate path in two places: its settings intent also carries cate and
 * light, and its mute button sends "resume". onCreate sets the plain icon, wires the settings
 * button and then requests attributes.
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

public class FireSensorActivity extends DeviceControlActivity {

    @BindView(R.id.actionbar_fire_sensor)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_fire_sensor_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_fire_sensor_state)
    TextView deviceState;
    @BindView(R.id.tv_fire_sensor_battery)
    TextView deviceBattery;
    @BindView(R.id.cl_offline_tips_fire_sensor)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.device_fire_sensor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupSettingsButton() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // All three extras default to "", so the settings screen never receives null values.
            String uuid = "";
            String cate = "";
            String light = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid")) {
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (device.getTypeId().equals("003504")) {
                if (deviceAttrs != null) {
                    try {
                        // These reads use getString with no has() check, so a missing "cate"
                        // throws before "light" is read; the exception is printed and both values
                        // stay "".
                        cate = deviceAttrs.getString("cate");
                        light = deviceAttrs.getString("light");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // type 003504 also passes its cate and light attributes
                startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("cate", cate).putExtra("light", light).putExtra("uuid", uuid));
            } else {
                startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("uuid", uuid));
            }
        });
    }

    @Override
    protected void refreshView() {
        // alarm is read with no has() check, so a missing "alarm" key throws before battery is
        // read. Both then stay null: the state shows normal and the battery text keeps its
        // previous value.
        String alarm = null;
        String battery = null;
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
        // Three-way mapping: null, empty or "0" is normal; "1" gives the generic alarm text; any
        // other value, e.g. "2", gives the flood alarm text. Only the normal case uses the plain
        // icon; both alarm texts use the _alarm icon.
        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.device_listitem_state_normal));
            // 没有报警状态图标
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            if (alarm.equals("1")) {
                deviceState.setText(getString(R.string.device_listitem_state_alarm));
            } else {
                deviceState.setText(getString(R.string.device_alarm_flood));
            }
            // 有报警状态图标
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }
        // A missing battery leaves the old text. For example, "60" shows the battery label, a
        // full-width colon and "60%".
        if (!StringUtils.isEmpty(battery)) {
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.bettery), battery));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the plain type icon before any refresh driven by attributes; the bound views and
        // device are used here, so this runs after super.onCreate.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        setupSettingsButton();
        requestDeviceAttrs();
    }

    @OnClick({R.id.btn_fire_sensor_mute, R.id.btn_fire_sensor_reset})
    public void onViewClicked(View view) {
        // Each command sends the value "1"; only the key differs per button and device type.
        switch (view.getId()) {
            case R.id.btn_fire_sensor_mute:
                if (device.getTypeId().equals("003504")) {
                    // type 003504 resumes instead of muting
                    sendControlCommand("resume", "1");
                } else {
                    // 静音
                    sendControlCommand("mute", "1");
                }
                break;
            case R.id.btn_fire_sensor_reset:
                sendControlCommand("reset", "1");
                break;
        }
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
