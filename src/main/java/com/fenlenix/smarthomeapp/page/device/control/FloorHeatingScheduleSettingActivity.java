/*
 * Lets the user edit one floor-heating schedule slot: it takes a slot key and a "time/temperature"
 * string from the launching intent, shows them, lets the user pick an hour:minute and a
 * temperature from option pickers, and returns the combined string to the caller. onCreate reads
 * the extras, initData sets the title, parses the existing setting and fills the picker lists, and
 * then initListeners wires the save icon and the switch. The time and temperature fields are
 * shared by the parse step, both picker callbacks and the save handler, so the saved value is
 * whatever was last parsed or picked.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SenseBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FloorHeatingScheduleSettingActivity extends BaseActivity {
    @BindView(R.id.actionbar_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_setting_switch)
    SuperTextView stvSettingSwitch;
    @BindView(R.id.stv_setting_time)
    SuperTextView stvSettingTime;
    @BindView(R.id.stv_setting_temp)
    SuperTextView stvSettingTemp;

    /**
     * Slot key such as "sch_daily_1"; it picks the title and is sent back unchanged so the caller
     * knows which slot was edited.
     */
    protected String scheduleType;//计划类型
    /**
     * Incoming slot value in the form "HH:mm/degrees", for example "08:30/22", or empty or "0/0"
     * for a disabled slot.
     */
    protected String setting;//数据
    /**
     * Chosen time as "HH:mm"; it stays null until it is parsed from setting or picked.
     */
    protected String time;//时间
    /**
     * Chosen temperature as a bare number string without the unit, for example "22"; it stays null
     * until it is parsed or picked.
     */
    protected String temperature;//温度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_floor_heating_schedule_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras are optional here; a missing setting leaves the slot shown as disabled in
        // initData.
        if (intent.getExtras() != null) {
            scheduleType = intent.getExtras().getString("type");
            setting = intent.getExtras().getString("setting");
        }

        // initData runs first, so time, temperature and the picker lists are filled before any
        // listener can fire.
        initData();
        initListeners();
    }

    private void initListeners() {
        // Save handler. With the switch on, both time and temperature must be set, otherwise a
        // toast is shown and the screen stays open; time "07:05" with temperature "22" gives
        // "07:05/22". With the switch off the result is an empty string, which initData shows as
        // disabled when the screen is reopened.
        actionBarCommon.setOnRightIconClickListener(v -> {
            String set = "";
            if (stvSettingSwitch.getSwitchIsChecked()) {
                if (StringUtils.isEmpty(time)) {
                    showToast(getString(R.string.please_check_time));
                    return;
                }
                if (StringUtils.isEmpty(temperature)) {
                    showToast(getString(R.string.please_check_temp));
                    return;
                }
                set = time + "/" + temperature;
            }
            setResult(RESULT_CANCELED, new Intent(context, FloorHeatingScheduleActivity.class).putExtra("type", scheduleType).putExtra("setting", set));
            finish();
        });
        // Toggling only shows or hides the two rows and leaves time and temperature untouched, so
        // switching back on keeps the earlier picks.
        stvSettingSwitch.c0((buttonView, isChecked) -> {
            stvSettingTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            stvSettingTemp.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
    }

    private void initData() {
        // Maps each of the twelve slot keys (four each for daily, Saturday and Sunday) to its own
        // title; any other key gets the generic schedule title.
        switch (scheduleType) {
            case "sch_daily_1":
                actionBarCommon.getTitleTextView().setText(R.string.everyday_1);
                break;
            case "sch_daily_2":
                actionBarCommon.getTitleTextView().setText(R.string.everyday_2);
                break;
            case "sch_daily_3":
                actionBarCommon.getTitleTextView().setText(R.string.everyday_3);
                break;
            case "sch_daily_4":
                actionBarCommon.getTitleTextView().setText(R.string.everyday_4);
                break;
            case "sch_saturday_1":
                actionBarCommon.getTitleTextView().setText(R.string.every_saturday_1);
                break;
            case "sch_saturday_2":
                actionBarCommon.getTitleTextView().setText(R.string.every_saturday_2);
                break;
            case "sch_saturday_3":
                actionBarCommon.getTitleTextView().setText(R.string.every_saturday_3);
                break;
            case "sch_saturday_4":
                actionBarCommon.getTitleTextView().setText(R.string.every_saturday_4);
                break;
            case "sch_sunday_1":
                actionBarCommon.getTitleTextView().setText(R.string.every_sunday_1);
                break;
            case "sch_sunday_2":
                actionBarCommon.getTitleTextView().setText(R.string.every_sunday_2);
                break;
            case "sch_sunday_3":
                actionBarCommon.getTitleTextView().setText(R.string.every_sunday_3);
                break;
            case "sch_sunday_4":
                actionBarCommon.getTitleTextView().setText(R.string.every_sunday_4);
                break;
            default:
                actionBarCommon.getTitleTextView().setText(R.string.schedule);
                break;
        }
        // An empty setting or "0/0" counts as disabled: the rows are hidden with placeholder text,
        // and time and temperature stay null, so enabling the slot and saving requires picking
        // both.
        if (StringUtils.isEmpty(setting) || setting.equals("0/0")) {
            stvSettingSwitch.d0(false);
            stvSettingTime.setVisibility(View.GONE);
            stvSettingTemp.setVisibility(View.GONE);
            stvSettingTime.X(getString(R.string.no_value));
            stvSettingTemp.X(getString(R.string.no_value));
        } else {
            // "08:30/22" splits into ["08:30", "22"]; the row shows "22℃" while the field keeps
            // "22". Any split that does not give exactly two parts is shown as disabled.
            String[] data = setting.split("/");
            if (data.length == 2) {
                stvSettingSwitch.d0(true);
                stvSettingTime.X(data[0]);
                stvSettingTemp.X(data[1] + "℃");
                stvSettingTime.setVisibility(View.VISIBLE);
                stvSettingTemp.setVisibility(View.VISIBLE);
                time = data[0];
                temperature = data[1];
            } else {
                stvSettingSwitch.d0(false);
                stvSettingTime.setVisibility(View.GONE);
                stvSettingTemp.setVisibility(View.GONE);
                stvSettingTime.X(getString(R.string.no_value));
                stvSettingTemp.X(getString(R.string.no_value));
            }
        }
        // Zero-padded hours 00 to 23, so a pick joins into "HH:mm". Each list index equals the
        // hour value, which the preselection in onViewClicked relies on.
        hours = new ArrayList<>();
        hours.add("00");
        hours.add("01");
        hours.add("02");
        hours.add("03");
        hours.add("04");
        hours.add("05");
        hours.add("06");
        hours.add("07");
        hours.add("08");
        hours.add("09");
        hours.add("10");
        hours.add("11");
        hours.add("12");
        hours.add("13");
        hours.add("14");
        hours.add("15");
        hours.add("16");
        hours.add("17");
        hours.add("18");
        hours.add("19");
        hours.add("20");
        hours.add("21");
        hours.add("22");
        hours.add("23");
        // Zero-padded minutes 00 to 59; each index equals the minute value, so a parsed minute can
        // be used directly as a position.
        minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("01");
        minutes.add("02");
        minutes.add("03");
        minutes.add("04");
        minutes.add("05");
        minutes.add("06");
        minutes.add("07");
        minutes.add("08");
        minutes.add("09");
        minutes.add("10");
        minutes.add("11");
        minutes.add("12");
        minutes.add("13");
        minutes.add("14");
        minutes.add("15");
        minutes.add("16");
        minutes.add("17");
        minutes.add("18");
        minutes.add("19");
        minutes.add("20");
        minutes.add("21");
        minutes.add("22");
        minutes.add("23");
        minutes.add("24");
        minutes.add("25");
        minutes.add("26");
        minutes.add("27");
        minutes.add("28");
        minutes.add("29");
        minutes.add("30");
        minutes.add("31");
        minutes.add("32");
        minutes.add("33");
        minutes.add("34");
        minutes.add("35");
        minutes.add("36");
        minutes.add("37");
        minutes.add("38");
        minutes.add("39");
        minutes.add("40");
        minutes.add("41");
        minutes.add("42");
        minutes.add("43");
        minutes.add("44");
        minutes.add("45");
        minutes.add("46");
        minutes.add("47");
        minutes.add("48");
        minutes.add("49");
        minutes.add("50");
        minutes.add("51");
        minutes.add("52");
        minutes.add("53");
        minutes.add("54");
        minutes.add("55");
        minutes.add("56");
        minutes.add("57");
        minutes.add("58");
        minutes.add("59");
        // Fifteen entries from 16 to 30 degrees. The id is the bare number stored in temperature,
        // and the second text is the label shown in the picker and the row. An entry's position is
        // its degrees minus 16.
        temperatures = new ArrayList<>();
        temperatures.add(new SenseBean("16", "16℃"));
        temperatures.add(new SenseBean("17", "17℃"));
        temperatures.add(new SenseBean("18", "18℃"));
        temperatures.add(new SenseBean("19", "19℃"));
        temperatures.add(new SenseBean("20", "20℃"));
        temperatures.add(new SenseBean("21", "21℃"));
        temperatures.add(new SenseBean("22", "22℃"));
        temperatures.add(new SenseBean("23", "23℃"));
        temperatures.add(new SenseBean("24", "24℃"));
        temperatures.add(new SenseBean("25", "25℃"));
        temperatures.add(new SenseBean("26", "26℃"));
        temperatures.add(new SenseBean("27", "27℃"));
        temperatures.add(new SenseBean("28", "28℃"));
        temperatures.add(new SenseBean("29", "29℃"));
        temperatures.add(new SenseBean("30", "30℃"));
    }

    /**
     * Picker data filled once in initData and read by the picker callbacks in onViewClicked.
     */
    private List<String> hours;
    private List<String> minutes;
    private List<SenseBean> temperatures;

    /**
     * A new picker is built on every tap, so each one opens preselected from the current time or
     * temperature value.
     */
    @OnClick({R.id.stv_setting_time, R.id.stv_setting_temp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_setting_time:
                com.bigkoo.pickerview.view.OptionsPickerView pvCustomTime = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String timeStr = hours.get(options1) + ":" + minutes.get(options2);
                    stvSettingTime.X(timeStr);
                    time = timeStr;
                })
                        .b(getResources().getColor(R.color.green1))
                        .f(getResources().getColor(R.color.green1))
                        .d(6)
                        .e(3f)
                        .c(16)
                        .a();
                pvCustomTime.A(hours, minutes, null);
                int selTimeH = 0;
                int selTimeM = 0;
                // "08:30" parses to 8 and 30, which are used directly as list positions. An empty
                // time, or one without exactly two parts, leaves both at 0, so the picker opens at
                // "00:00".
                if (!StringUtils.isEmpty(time)) {
                    String[] data = time.split(":");
                    if (data.length == 2) {
                        selTimeH = Integer.parseInt(data[0]);
                        selTimeM = Integer.parseInt(data[1]);
                    }
                }
                pvCustomTime.E(selTimeH, selTimeM);
                pvCustomTime.v(view);
                break;
            case R.id.stv_setting_temp:
                com.bigkoo.pickerview.view.OptionsPickerView pvCustomTemp = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String temp = temperatures.get(options1).getPickerViewText();
                    stvSettingTemp.X(temp);
                    FloorHeatingScheduleSettingActivity.this.temperature = temperatures.get(options1).getId();
                })
                        .b(getResources().getColor(R.color.green1))
                        .f(getResources().getColor(R.color.green1))
                        .d(6)
                        .e(3f)
                        .a();
                pvCustomTemp.B(temperatures);
                int selTemp = 0;
                if (!StringUtils.isEmpty(temperature)) {
                    // 温度列表从16℃开始
                    selTemp = Integer.parseInt(temperature) - 16;
                    if (selTemp < 0) selTemp = 0;
                }
                pvCustomTemp.D(selTemp);
                pvCustomTemp.u();
                break;
        }
    }
}
