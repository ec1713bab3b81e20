/*
 * Shows the floor-heating schedule's twelve time slots (four each for daily, Saturday and Sunday)
 * and a schedule switch, and sends each change to the device as a control command. onCreate builds
 * one row per slot from the ScheduleBean in the intent. Tapping a row opens
 * FloorHeatingScheduleSettingActivity with the slot key and its current value, and
 * onActivityResult shows and sends whatever comes back. slotValues and slotRows are both keyed by
 * slot key and are written through showSlot, which refreshView also uses when device attributes
 * change.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ScheduleBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 地暖定时计划：列出各时段，点击时段进入时段设置，结果下发给设备
 */
public class FloorHeatingScheduleActivity extends DeviceControlActivity {
    /**
     * SLOT_KEYS, SLOT_TITLES and the values array in onCreate are parallel: index i in each must
     * describe the same slot. The keys double as command names and device attribute names.
     */
    private static final String[] SLOT_KEYS = {"sch_daily_1", "sch_daily_2", "sch_daily_3", "sch_daily_4",
            "sch_saturday_1", "sch_saturday_2", "sch_saturday_3", "sch_saturday_4",
            "sch_sunday_1", "sch_sunday_2", "sch_sunday_3", "sch_sunday_4"};
    private static final int[] SLOT_TITLES = {R.string.everyday_1, R.string.everyday_2, R.string.everyday_3, R.string.everyday_4,
            R.string.every_saturday_1, R.string.every_saturday_2, R.string.every_saturday_3, R.string.every_saturday_4,
            R.string.every_sunday_1, R.string.every_sunday_2, R.string.every_sunday_3, R.string.every_sunday_4};

    @BindView(R.id.actionbar_floor_heating_schedule)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_floor_heating_schedule)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.stv_schedule_switch)
    SuperTextView stvScheduleSwitch;
    @BindView(R.id.ll_schedule_slots)
    LinearLayout llScheduleSlots;

    //时段 -> "HH:mm/温度"
    private final Map<String, String> slotValues = new HashMap<>();
    /**
     * Holds the row view for each slot key, filled in onCreate; a key missing from this map is
     * ignored by onActivityResult.
     */
    private final Map<String, SuperTextView> slotRows = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_floor_heating_schedule;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarCommon.getTitleTextView().setText(R.string.schedule);
        // A missing extra falls back to a fresh ScheduleBean instead of failing.
        ScheduleBean schedule = getIntent().getParcelableExtra("schedule");
        if (schedule == null) {
            schedule = new ScheduleBean();
        }
        String[] values = {schedule.getSchDaily1(), schedule.getSchDaily2(), schedule.getSchDaily3(), schedule.getSchDaily4(),
                schedule.getSchSaturday1(), schedule.getSchSaturday2(), schedule.getSchSaturday3(), schedule.getSchSaturday4(),
                schedule.getSchSunday1(), schedule.getSchSunday2(), schedule.getSchSunday3(), schedule.getSchSunday4()};
        for (int i = 0; i < SLOT_KEYS.length; i++) {
            // key is a new local on each iteration, so each row's click lambda captures its own
            // slot key.
            String key = SLOT_KEYS[i];
            SuperTextView row = new SuperTextView(context);
            row.R(getString(SLOT_TITLES[i]));
            // slotValues.get(key) is read at click time, so the setting page receives the latest
            // value, including values set by refreshView. Request code 1 is not checked on return.
            row.setOnClickListener(v -> startActivityForResult(new Intent(context, FloorHeatingScheduleSettingActivity.class)
                    .putExtra("type", key)
                    .putExtra("setting", slotValues.get(key)), 1));
            llScheduleSlots.addView(row);
            slotRows.put(key, row);
            // Must come after slotRows.put, because showSlot looks the row up there.
            showSlot(key, values[i]);
        }
        stvScheduleSwitch.d0("1".equals(schedule.getSchSwitch()));
        // The lambda passed here sends sch_switch as "1" or "0" according to its isChecked
        // argument.
        stvScheduleSwitch.c0((buttonView, isChecked) -> sendControlCommand("sch_switch", isChecked ? "1" : "0"));
    }

    private void showSlot(String key, String value) {
        slotValues.put(key, value);
        // Example: "07:30/22" splits into two parts and shows as "07:30 22℃". A null value, "0/0",
        // or any value that does not split into exactly two parts shows no_value.
        String[] data = value == null ? new String[0] : value.split("/");
        if (data.length == 2 && !value.equals("0/0")) {
            slotRows.get(key).X(data[0] + " " + data[1] + "℃");
        } else {
            slotRows.get(key).X(getString(R.string.no_value));
        }
    }

    /**
     * 时段设置页总以 RESULT_CANCELED 返回，按返回的数据处理；返回键退出时 data 为空
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // containsKey also rejects a missing type extra, since the map holds no null key. Neither
        // requestCode nor resultCode is checked.
        if (data == null || !slotRows.containsKey(data.getStringExtra("type"))) {
            return;
        }
        String key = data.getStringExtra("type");
        String setting = data.getStringExtra("setting");
        //关闭的时段以"0/0"下发
        String value = StringUtils.isEmpty(setting) ? "0/0" : setting;
        showSlot(key, value);
        // The row is updated before the command is sent, whatever the command's outcome.
        sendControlCommand(key, value);
    }

    @Override
    protected void refreshView() {
        // deviceAttrs can be unset before the first device status arrives; nothing is refreshed
        // then.
        if (deviceAttrs == null) {
            return;
        }
        try {
            for (String key : SLOT_KEYS) {
                // Only slots present in the attributes are updated; the others keep their current
                // text.
                if (deviceAttrs.has(key)) {
                    showSlot(key, deviceAttrs.getString(key));
                }
            }
            if (deviceAttrs.has("sch_switch")) {
                stvScheduleSwitch.d0("1".equals(deviceAttrs.getString("sch_switch")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // Drives the same offline banner as refreshDeviceInfo, but from the passed flag rather
        // than from device.isOnline().
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
