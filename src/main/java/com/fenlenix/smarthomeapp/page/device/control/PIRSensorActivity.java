/*
 * Control screen for a sensor whose attributes carry alarm, battery and protect values, all read
 * from the inherited deviceAttrs JSON object. refreshView turns these values into the state text,
 * the icon, the battery percentage and the armed/disarmed label. The mute and arm/disarm buttons
 * compare the current value with the target and call sendControlCommand only when they differ;
 * arming is the one case also sent when the state is unknown. onCreate does its setup after
 * super.onCreate, because it uses the inherited device, context and bound views.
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

public class PIRSensorActivity extends DeviceControlActivity {

    @BindView(R.id.actionBarPir)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.deviceIconPir)
    ImageView deviceIcon;
    @BindView(R.id.deviceStatePir)
    TextView deviceState;
    @BindView(R.id.deviceBatteryPir)
    TextView deviceBattery;
    @BindView(R.id.deviceDefend)
    TextView deviceDefend;
    @BindView(R.id.clDeviceOfflineTipsPir)
    ConstraintLayout clDeviceOfflineTips;

    // The action bar's right icon opens the device settings page
    private void openDeviceSettings() {
        // The uuid is read when the click happens, not when the listener is set, so it reflects
        // the latest deviceAttrs; null attributes or a missing key pass an empty string.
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
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("uuid", uuid));

        });
    }

    /**
     * All three reads share one try, so a missing alarm key throws before battery and protect are
     * read and leaves them null. A missing battery key is skipped through has(). Null or empty
     * values leave the battery and defend labels showing their previous text.
     */
    @Override
    protected void refreshView() {
        String alarm = null, battery = null, protect = null;
        if (deviceAttrs != null) {
            try {
                alarm = deviceAttrs.getString("alarm");
                if (deviceAttrs.has("battery")) {
                    battery = deviceAttrs.getString("battery");
                }
                protect = deviceAttrs.getString("protect");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Empty or "0" counts as normal. Any other value, such as "1", picks the alarm text and
        // the drawable named device_icon_<typeId>_alarm.
        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.device_state_nromal));
            // getIdentifier looks the drawable up by name at run time and returns 0 when no
            // drawable has that name.
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            deviceState.setText(getString(R.string.device_state_alarm));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }

        if (!StringUtils.isEmpty(battery)) {
            // The doubled %% prints a literal percent sign, so a battery value of "80" shows the
            // battery label, a full-width colon, then 80%.
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.battery), battery));
        }

        if (!StringUtils.isEmpty(protect)) {
            // Only "1" shows armed; any other non-empty value shows disarmed.
            deviceDefend.setText(getString(protect.equals("1") ? R.string.device_defend_on : R.string.device_defend_off));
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

    @OnClick({R.id.mute, R.id.defendOn, R.id.defendOff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mute://消音
                String alarm = null;
                if (deviceAttrs != null) {
                    try {
                        alarm = deviceAttrs.getString("alarm");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends alarm 0 only when the alarm is known and not already "0"; with no
                // attributes or no alarm key, nothing is sent.
                if (!StringUtils.isEmpty(alarm) && !alarm.equals("0")) {
                    sendControlCommand("alarm", "0");
                }
                break;

            case R.id.defendOn://布防
                String protect = null;
                if (deviceAttrs != null) {
                    try {
                        protect = deviceAttrs.getString("protect");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Arming is sent when protect is empty or missing as well as when it is not "1",
                // so an unknown state still arms; with protect "1" the tap does nothing.
                if (StringUtils.isEmpty(protect) || !protect.equals("1")) {
                    sendControlCommand("protect", "1");
                }
                break;

            case R.id.defendOff://撤防
                String _protect = null;
                if (deviceAttrs != null) {
                    try {
                        _protect = deviceAttrs.getString("protect");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Disarming is sent only when protect is known and not "0"; for example, protect
                // "1" sends "0", while missing attributes send nothing.
                if (!StringUtils.isEmpty(_protect) && !_protect.equals("0")) {
                    sendControlCommand("protect", "0");
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_pir_sensor;
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // The offline banner is shown when offline and set to GONE, not just invisible, when
        // online.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Same visibility rule as updateOfflineTips, taken from the device's own online flag.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

}
