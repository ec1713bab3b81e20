/*
 * Shows a door or window contact sensor: its alarm state and icon, battery level, guard state and
 * offline tip, and sends guard and alarm commands. Like the gas sensor screen, it builds on
 * DeviceControlActivity for device, deviceAttrs, requestDeviceAttrs and sendControlCommand, and
 * overrides its refresh hooks. onCreate sets the base icon, wires the settings icon and requests
 * attributes. Each button reads the current "protect" or "alarm" attribute first and sends a
 * command only when it would change that value.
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

public class GateMagnetismActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_gate_magnetism)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_gate_magnetism_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_gate_magnetism_state)
    TextView deviceState;
    @BindView(R.id.tv_device_battery)
    TextView deviceBattery;
    @BindView(R.id.tv_device_defend)
    TextView deviceDefend;
    @BindView(R.id.cl_offline_tips_gate_magnetism)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gate_magnetism;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawable is found by name built from the type id, for example "device_icon_" plus
        // the type.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        initSettingClick();
        requestDeviceAttrs();
    }

    private void initSettingClick() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // uuid is optional and defaults to "" before opening the settings screen.
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid"))
                        uuid = deviceAttrs.getString("uuid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("uuid", uuid));
        });
    }

    /**
     * The three cases share one switch scope, so state, declared in the first case, is reset to
     * null and reused in the second.
     */
    @OnClick({R.id.device_defend_on, R.id.device_defend_off, R.id.device_check_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_defend_on:
                String state = null;
                try {
                    if (deviceAttrs != null)
                        state = deviceAttrs.getString("protect");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Guard on is sent unless protect is already "1". An unreadable or empty protect
                // also sends it.
                if (StringUtils.isEmpty(state) || !state.equals("1")) {
                    sendControlCommand("protect", "1");
                }
                break;
            case R.id.device_defend_off:
                state = null;
                try {
                    if (deviceAttrs != null)
                        state = deviceAttrs.getString("protect");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Guard off is sent only when protect is known and is not already "0", so an
                // unknown state sends nothing.
                if (!StringUtils.isEmpty(state) && !state.equals("0")) {
                    sendControlCommand("protect", "0");
                }
                break;
            case R.id.device_check_alarm:
                String alarm = null;
                try {
                    if (deviceAttrs != null)
                        alarm = deviceAttrs.getString("alarm");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Alarm clearing sends "alarm" with "0" only when a non-zero alarm is currently
                // reported.
                if (!StringUtils.isEmpty(alarm) && !alarm.equals("0")) {
                    sendControlCommand("alarm", "0");
                }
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
        // All three values stay null when deviceAttrs is null, so the screen shows the normal
        // state and leaves the battery and guard text as they were.
        String alarm = null;
        String battery = null;
        String protect = null;
        if (deviceAttrs != null) {
            try {
                alarm = deviceAttrs.getString("alarm");
                if (deviceAttrs.has("battery"))
                    battery = deviceAttrs.getString("battery");
                protect = deviceAttrs.getString("protect");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any alarm value other than "0" or empty is shown as abnormal with the "_alarm" icon
        // variant.
        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.alert_state_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            deviceState.setText(getString(R.string.alert_state_un_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }
        // Battery "85" shows as the battery label, a full-width colon, then "85%".
        if (!StringUtils.isEmpty(battery))
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.battery), battery));
        // Protect "1" shows the on-guard text, and any other non-empty value shows not on guard.
        if (!StringUtils.isEmpty(protect))
            deviceDefend.setText(getString(protect.equals("1") ? R.string.on_guard : R.string.not_on_security));
    }
}
