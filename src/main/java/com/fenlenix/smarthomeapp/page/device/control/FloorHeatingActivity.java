/*
 * Drives a floor-heating control screen: it reads the device's JSON attributes from the inherited
 * deviceAttrs, shows the current and target temperature, power state and fault tips, and turns
 * button taps into sendControlCommand calls. refreshDeviceInfo sets the title and fault banner and
 * rebuilds the 25 timer options, and refreshView fills in the readings. onViewClicked reads the
 * same attributes again at tap time, so each button acts on the latest deviceAttrs. The timed-off
 * picker needs timedOffOptions, which only refreshDeviceInfo fills, and the schedule button hands
 * FloorHeatingScheduleActivity a ScheduleBean built from the sch_* keys.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SenseBean;
import com.fenlenix.smarthomeapp.bean.ScheduleBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FloorHeatingActivity extends DeviceControlActivity {

    @BindView(R.id.action_bar_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.tv_actual_temperature)
    TextView tvActualTemperature;
    @BindView(R.id.tv_setting_temperature)
    TextView tvSettingTemperature;
    @BindView(R.id.tv_on_off)
    TextView tvOnOff;
    @BindView(R.id.cl_device_fault_tips)
    ConstraintLayout clDeviceFaultTips;
    @BindView(R.id.tv_device_fault_tips)
    TextView tvDeviceFaultTips;

    /**
     * Choices for the timed-off picker, with ids "0" to "24" in list order; null until
     * refreshDeviceInfo first builds it.
     */
    private List<SenseBean> timedOffOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_floor_heating;
    }

    /**
     * Returns no presenter; this screen issues its commands through the inherited
     * sendControlCommand instead.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Wires the settings icon first, then calls the inherited requestDeviceAttrs; every method
     * below that reads deviceAttrs checks it for null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSettingButton();
        requestDeviceAttrs();
    }

    /**
     * Opens DeviceSettingActivity with the device plus its backlight and uuid attributes. These
     * are read at click time, so the newest values are passed, and each falls back to an empty
     * string when deviceAttrs is null or lacks the key.
     */
    private void setupSettingButton() {
        actionBarCommon.setOnRightIconClickListener(view -> {
            String backlight = "";
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("backlight")) {
                        backlight = deviceAttrs.getString("backlight");
                    }
                    if (deviceAttrs.has("uuid")) {
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("backlight", backlight)
                    .putExtra("uuid", uuid));
        });
    }

    /**
     * When offline, shows the offline text with the banner visible. When online, hides the banner,
     * which also hides any fault text set earlier by refreshView or refreshDeviceInfo.
     */
    @Override
    protected void updateOfflineTips(boolean online) {
        tvDeviceFaultTips.setText(R.string.device_state_offline_tips);
        clDeviceFaultTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the title and fault banner, then rebuilds timedOffOptions. Offline takes priority over
     * any error code; when online, error "01" or "02" shows its own message, and any other or
     * missing code clears and hides the banner.
     */
    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        if (!device.isOnline()) {
            tvDeviceFaultTips.setText(R.string.device_state_offline_tips);
            clDeviceFaultTips.setVisibility(View.VISIBLE);
        } else {
            String error = null;
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("error")) {
                        error = deviceAttrs.getString("error");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Error codes are matched as exact two-character strings, so "1" does not match "01"
            // and falls through to hiding the banner.
            if (!StringUtils.isEmpty(error)) {
                switch (error) {
                    case "01":
                        tvDeviceFaultTips.setText(R.string.device_floor_heating_error_1);
                        clDeviceFaultTips.setVisibility(View.VISIBLE);
                        // These returns also skip the option list below, so while a fault is shown
                        // timedOffOptions is not rebuilt in this call and keeps what an earlier
                        // call left, null if none did.
                        return;
                    case "02":
                        tvDeviceFaultTips.setText(R.string.device_floor_heating_error_2);
                        clDeviceFaultTips.setVisibility(View.VISIBLE);
                        return;
                }
            }
            tvDeviceFaultTips.setText("");
            clDeviceFaultTips.setVisibility(View.GONE);
        }

        // Builds a fresh list on each call, pairing ids "0" through "24" with their own string
        // resources. Order matters: the picker callback sends the id at the picked index, so row
        // index 3 sends "3".
        timedOffOptions = new ArrayList<>();
        timedOffOptions.add(new SenseBean("0", getString(R.string.device_floor_heating_timer_0)));
        timedOffOptions.add(new SenseBean("1", getString(R.string.device_floor_heating_timer_1)));
        timedOffOptions.add(new SenseBean("2", getString(R.string.device_floor_heating_timer_2)));
        timedOffOptions.add(new SenseBean("3", getString(R.string.device_floor_heating_timer_3)));
        timedOffOptions.add(new SenseBean("4", getString(R.string.device_floor_heating_timer_4)));
        timedOffOptions.add(new SenseBean("5", getString(R.string.device_floor_heating_timer_5)));
        timedOffOptions.add(new SenseBean("6", getString(R.string.device_floor_heating_timer_6)));
        timedOffOptions.add(new SenseBean("7", getString(R.string.device_floor_heating_timer_7)));
        timedOffOptions.add(new SenseBean("8", getString(R.string.device_floor_heating_timer_8)));
        timedOffOptions.add(new SenseBean("9", getString(R.string.device_floor_heating_timer_9)));
        timedOffOptions.add(new SenseBean("10", getString(R.string.device_floor_heating_timer_10)));
        timedOffOptions.add(new SenseBean("11", getString(R.string.device_floor_heating_timer_11)));
        timedOffOptions.add(new SenseBean("12", getString(R.string.device_floor_heating_timer_12)));
        timedOffOptions.add(new SenseBean("13", getString(R.string.device_floor_heating_timer_13)));
        timedOffOptions.add(new SenseBean("14", getString(R.string.device_floor_heating_timer_14)));
        timedOffOptions.add(new SenseBean("15", getString(R.string.device_floor_heating_timer_15)));
        timedOffOptions.add(new SenseBean("16", getString(R.string.device_floor_heating_timer_16)));
        timedOffOptions.add(new SenseBean("17", getString(R.string.device_floor_heating_timer_17)));
        timedOffOptions.add(new SenseBean("18", getString(R.string.device_floor_heating_timer_18)));
        timedOffOptions.add(new SenseBean("19", getString(R.string.device_floor_heating_timer_19)));
        timedOffOptions.add(new SenseBean("20", getString(R.string.device_floor_heating_timer_20)));
        timedOffOptions.add(new SenseBean("21", getString(R.string.device_floor_heating_timer_21)));
        timedOffOptions.add(new SenseBean("22", getString(R.string.device_floor_heating_timer_22)));
        timedOffOptions.add(new SenseBean("23", getString(R.string.device_floor_heating_timer_23)));
        timedOffOptions.add(new SenseBean("24", getString(R.string.device_floor_heating_timer_24)));
    }

    /**
     * Fills in readings only when online; offline it returns at once and leaves the last shown
     * values in place.
     */
    @Override
    protected void refreshView() {
        if (!device.isOnline()) {
            return;
        }
        String currentTemperature = null;
        String settingTemperature = null;
        String onOff = null;
        String error = null;
        // Each key is read only if present, so a missing key leaves its variable null and its view
        // untouched below.
        if (deviceAttrs != null) {
            try {
                if (deviceAttrs.has("cur_temp")) {
                    currentTemperature = deviceAttrs.getString("cur_temp");
                }
                if (deviceAttrs.has("set_temp")) {
                    settingTemperature = deviceAttrs.getString("set_temp");
                }
                if (deviceAttrs.has("on_off")) {
                    onOff = deviceAttrs.getString("on_off");
                }
                if (deviceAttrs.has("error")) {
                    error = deviceAttrs.getString("error");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isEmpty(currentTemperature)) {
            // Appends the Celsius sign, so cur_temp "22.5" shows as "22.5℃".
            tvActualTemperature.setText(String.format("%s\u2103", currentTemperature));
        }
        if (!StringUtils.isEmpty(settingTemperature)) {
            // Puts the set-temperature label string before the value, so "26" shows as that label
            // followed by "26℃".
            tvSettingTemperature.setText(String.format("%s%s\u2103", getString(R.string.device_floor_heating_set_temp), settingTemperature));
        }
        // Only "1" means on; "0", any other value or a missing key all show the off text.
        if (!StringUtils.isEmpty(onOff)) {
            if (onOff.equals("1")) {
                tvOnOff.setText(getString(R.string.device_state_on_1));
            } else {
                tvOnOff.setText(getString(R.string.device_state_off_1));
            }
        } else {
            tvOnOff.setText(getString(R.string.device_state_off_1));
        }
        // Runs the same fault check as refreshDeviceInfo, so the banner follows the error value in
        // the attributes this view reads; codes other than "01" and "02" clear it.
        if (!StringUtils.isEmpty(error)) {
            switch (error) {
                case "01":
                    tvDeviceFaultTips.setText(R.string.device_floor_heating_error_1);
                    clDeviceFaultTips.setVisibility(View.VISIBLE);
                    return;
                case "02":
                    tvDeviceFaultTips.setText(R.string.device_floor_heating_error_2);
                    clDeviceFaultTips.setVisibility(View.VISIBLE);
                    return;
            }
        }
        tvDeviceFaultTips.setText("");
        clDeviceFaultTips.setVisibility(View.GONE);
    }


    /**
     * Handles all six buttons. Each branch rereads deviceAttrs at tap time rather than using
     * values shown earlier, so commands are based on the latest attributes.
     */
    @OnClick({R.id.btn_temp_down, R.id.btn_temp_up, R.id.btn_on, R.id.btn_off, R.id.btn_schedule, R.id.btn_timed_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_temp_down:
                String set_temp = null;
                if (deviceAttrs != null) {
                    try {
                        // Unlike refreshView, there is no has() check here: an absent set_temp
                        // makes getString throw JSONException, which is logged, and set_temp stays
                        // null, so nothing is sent.
                        set_temp = deviceAttrs.getString("set_temp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Lowers the target by one degree within 16–30. At exactly 16 it shows the toast
                // and sends nothing; "20" becomes 19.0 and is sent as "19.0" via String.valueOf;
                // "16.5" becomes 15.5, which is clamped to 16.0.
                if (!StringUtils.isEmpty(set_temp)) {
                    double set_temp_dbl = Double.parseDouble(set_temp);
                    if (set_temp_dbl == 16d) {
                        showToast(getString(R.string.device_floor_heating_set_temp_tips));
                        return;
                    }
                    set_temp_dbl = set_temp_dbl - 1;
                    if (set_temp_dbl < 16d) {
                        set_temp_dbl = 16d;
                    }
                    sendControlCommand("set_temp", String.valueOf(set_temp_dbl));
                }
                break;
            case R.id.btn_temp_up:
                set_temp = null;
                if (deviceAttrs != null) {
                    try {
                        set_temp = deviceAttrs.getString("set_temp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Mirrors temp-down with a ceiling of 30: "29.5" becomes 30.5, which is clamped
                // and sent as "30.0", while exactly 30 only shows the toast.
                if (!StringUtils.isEmpty(set_temp)) {
                    double set_temp_dbl = Double.parseDouble(set_temp);
                    if (set_temp_dbl == 30d) {
                        showToast(getString(R.string.device_floor_heating_set_temp_tips));
                        return;
                    }
                    set_temp_dbl = set_temp_dbl + 1;
                    if (set_temp_dbl > 30d) {
                        set_temp_dbl = 30d;
                    }
                    sendControlCommand("set_temp", String.valueOf(set_temp_dbl));
                }
                break;
            case R.id.btn_on:
                String on_off = null;
                if (deviceAttrs != null) {
                    try {
                        on_off = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends on unless the device already reports "1"; a missing on_off counts as off,
                // so on is sent.
                if (StringUtils.isEmpty(on_off) || !on_off.equals("1")) {
                    sendControlCommand("on_off", "1");
                }
                break;
            case R.id.btn_off:
                on_off = null;
                if (deviceAttrs != null) {
                    try {
                        on_off = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends off only when on_off is known and not "0"; if the key is missing nothing
                // is sent, unlike the on button.
                if (!StringUtils.isEmpty(on_off) && !on_off.equals("0")) {
                    sendControlCommand("on_off", "0");
                }
                break;
            case R.id.btn_schedule:
                // Builds a ScheduleBean from the sch_* keys for FloorHeatingScheduleActivity; null
                // or empty values are left unset on the bean.
                ScheduleBean schedule = new ScheduleBean();
                String sch_switch = null;
                String sch_daily_1 = null;
                String sch_daily_2 = null;
                String sch_daily_3 = null;
                String sch_daily_4 = null;
                String sch_saturday_1 = null;
                String sch_saturday_2 = null;
                String sch_saturday_3 = null;
                String sch_saturday_4 = null;
                String sch_sunday_1 = null;
                String sch_sunday_2 = null;
                String sch_sunday_3 = null;
                String sch_sunday_4 = null;
                if (deviceAttrs != null) {
                    try {
                        // All thirteen reads share one try block, so the first missing key throws
                        // and it and every later key stay null; for example, a missing sch_daily_2
                        // also leaves sch_daily_3 through sch_sunday_4 unset.
                        sch_switch = deviceAttrs.getString("sch_switch");
                        sch_daily_1 = deviceAttrs.getString("sch_daily_1");
                        sch_daily_2 = deviceAttrs.getString("sch_daily_2");
                        sch_daily_3 = deviceAttrs.getString("sch_daily_3");
                        sch_daily_4 = deviceAttrs.getString("sch_daily_4");
                        sch_saturday_1 = deviceAttrs.getString("sch_saturday_1");
                        sch_saturday_2 = deviceAttrs.getString("sch_saturday_2");
                        sch_saturday_3 = deviceAttrs.getString("sch_saturday_3");
                        sch_saturday_4 = deviceAttrs.getString("sch_saturday_4");
                        sch_sunday_1 = deviceAttrs.getString("sch_sunday_1");
                        sch_sunday_2 = deviceAttrs.getString("sch_sunday_2");
                        sch_sunday_3 = deviceAttrs.getString("sch_sunday_3");
                        sch_sunday_4 = deviceAttrs.getString("sch_sunday_4");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!StringUtils.isEmpty(sch_switch)) {
                    schedule.setSchSwitch(sch_switch);
                }
                if (!StringUtils.isEmpty(sch_daily_1)) {
                    schedule.setSchDaily1(sch_daily_1);
                }
                if (!StringUtils.isEmpty(sch_daily_2)) {
                    schedule.setSchDaily2(sch_daily_2);
                }
                if (!StringUtils.isEmpty(sch_daily_3)) {
                    schedule.setSchDaily3(sch_daily_3);
                }
                if (!StringUtils.isEmpty(sch_daily_4)) {
                    schedule.setSchDaily4(sch_daily_4);
                }
                if (!StringUtils.isEmpty(sch_saturday_1)) {
                    schedule.setSchSaturday1(sch_saturday_1);
                }
                if (!StringUtils.isEmpty(sch_saturday_2)) {
                    schedule.setSchSaturday2(sch_saturday_2);
                }
                if (!StringUtils.isEmpty(sch_saturday_3)) {
                    schedule.setSchSaturday3(sch_saturday_3);
                }
                if (!StringUtils.isEmpty(sch_saturday_4)) {
                    schedule.setSchSaturday4(sch_saturday_4);
                }
                if (!StringUtils.isEmpty(sch_sunday_1)) {
                    schedule.setSchSunday1(sch_sunday_1);
                }
                if (!StringUtils.isEmpty(sch_sunday_2)) {
                    schedule.setSchSunday2(sch_sunday_2);
                }
                if (!StringUtils.isEmpty(sch_sunday_3)) {
                    schedule.setSchSunday3(sch_sunday_3);
                }
                if (!StringUtils.isEmpty(sch_sunday_4)) {
                    schedule.setSchSunday4(sch_sunday_4);
                }

                // The bean travels as an Intent extra, so ScheduleBean has to be Serializable or
                // Parcelable for putExtra to accept it.
                startActivity(new Intent(context, FloorHeatingScheduleActivity.class)
                        .putExtra("device", device)
                        .putExtra("schedule", schedule)
                );
                break;
            case R.id.btn_timed_off:
                // The callback's first index selects a row in timedOffOptions and that row's id is
                // sent, so picking the fourth row sends "3". This needs refreshDeviceInfo to have
                // built the list before the tap.
                OptionsPickerView pvoptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    sendControlCommand("timed_off", timedOffOptions.get(options1).getId());
                })
                        .b(getResources().getColor(R.color.colorPrimary))
                        .f(getResources().getColor(R.color.colorPrimary))
                        .d(6)
                        .e(3f)
                        .build();
                // The picker shows the same list that the callback indexes into.
                pvoptions.setPicker(timedOffOptions);

                if (deviceAttrs != null) {
                    try {
                        // The stored timed_off value is parsed with Integer.parseInt and passed to
                        // the picker; a missing key is logged and skipped.
                        String timed_off = deviceAttrs.getString("timed_off");
                        if (!StringUtils.isEmpty(timed_off)) {
                            pvoptions.D(Integer.parseInt(timed_off));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                pvoptions.u();
                break;
        }
    }
}
