/*
 * Shows and controls a central air-conditioning unit from the JSON attribute object deviceAttrs
 * held by the parent DeviceControlActivity. onCreate wires the action bar's settings icon and
 * requests attributes. refreshDeviceInfo sets the title and the offline, emergency-stop or fault
 * banner, while refreshView writes mode, temperatures, power and fan speed into the text views and
 * stores the supported-mode list in deviceType. Each button click reads the current value from
 * deviceAttrs and passes a key and a new string value to sendControlCommand, with mode and fan
 * speed chosen through an option picker. The mode picker relies on refreshView having stored
 * deviceType first.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SenseBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Description:中央空调设备
 */
public class CentralAirConditioningActivity extends DeviceControlActivity {

    //actionbar
    @BindView(R.id.actionBar_common)
    ActionBarCommon actionBarCommon;
    //实际温度
    @BindView(R.id.tvActualTemperature)
    TextView tvActualTemperature;
    //设置温度
    @BindView(R.id.tvSettingTemperature)
    TextView tvSettingTemperature;
    //开关
    @BindView(R.id.tvOnOff)
    TextView tvOnOff;
    //模式
    @BindView(R.id.tvMode)
    TextView tvMode;
    //风速
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    //设备故障
    @BindView(R.id.clDeviceFaultTips)
    ConstraintLayout clDeviceFaultTips;
    /**
     * Message text inside clDeviceFaultTips. The offline, emergency-stop and fault texts all share
     * this one view, so whichever update ran last decides what it says.
     */
    @BindView(R.id.tvDeviceFaultTips)
    TextView tvDeviceFaultTips;
    //设备类型(支持的模式，逗号分隔)
    private String deviceType;


    /**
     * The settings-icon listener is registered after super.onCreate, so actionBarCommon must
     * already be bound by then. The listener reads deviceAttrs only when clicked, so attributes
     * that arrive later are still used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRightIconListener();

        //请求设备属性
        requestDeviceAttrs();

    }

    /**
     * Returns null, so this screen has no presenter of its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Puts the offline text into the shared banner, which is visible when offline and hidden when
     * online. Hiding it when online also hides any fault text until the next refresh sets the
     * banner again.
     */
    @Override
    protected void updateOfflineTips(boolean online) {
        tvDeviceFaultTips.setText(R.string.device_offline_tips_text);
        clDeviceFaultTips.setVisibility(online ? View.GONE : View.VISIBLE);

    }

    //刷新设备信息
    @Override
    protected void refreshDeviceInfo() {
        // The title follows the device name on every refresh, whether or not the device is online.
        actionBarCommon.getTitleTextView().setText(device.getName());

        // Offline takes over the banner: the offline text is shown, and the stop and fault checks
        // below are skipped.
        if (!device.isOnline()) {
            tvDeviceFaultTips.setText(R.string.device_offline_tips_text);
            clDeviceFaultTips.setVisibility(View.VISIBLE);
        } else {
            //设备故障码
            String errorCode = null;
            //设备紧急停机(1：紧急停机)
            String stop = null;


            // Each key is checked with has() before getString, so a missing key leaves its local
            // null instead of throwing.
            if (null != deviceAttrs) {
                try {
                    if (deviceAttrs.has("stop")) {
                        stop = deviceAttrs.getString("stop");
                    }
                    if (deviceAttrs.has("error")) {
                        errorCode = deviceAttrs.getString("error");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Emergency stop takes priority over the fault code: with stop "1" and error "02", the
            // stop message is shown. Only codes 01, 02, 03 and 05 show a fault text. Any other
            // non-empty code, such as "04", clears and hides the banner, and so does an absent
            // code. Matching is on the exact string, so "1" does not match "01".
            if (!StringUtils.isEmpty(stop) && stop.equals("1")) {
                tvDeviceFaultTips.setText(R.string.emergency_stop_tips);
                clDeviceFaultTips.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(errorCode)) {
                switch (errorCode) {
                    case "01":
                        tvDeviceFaultTips.setText(R.string.device_KP1_fault_text);
                        clDeviceFaultTips.setVisibility(View.VISIBLE);
                        break;
                    case "02":
                        tvDeviceFaultTips.setText(R.string.device_KP2_fault_text);
                        clDeviceFaultTips.setVisibility(View.VISIBLE);
                        break;
                    case "03":
                        tvDeviceFaultTips.setText(R.string.device_KP3_fault_text);
                        clDeviceFaultTips.setVisibility(View.VISIBLE);
                        break;
                    case "05":
                        tvDeviceFaultTips.setText(R.string.device_KP5_fault_text);
                        clDeviceFaultTips.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvDeviceFaultTips.setText("");
                        clDeviceFaultTips.setVisibility(View.GONE);
                        break;
                }
            } else {
                tvDeviceFaultTips.setText("");
                clDeviceFaultTips.setVisibility(View.GONE);
            }


        }

    }

    //刷新视图
    @Override
    protected void refreshView() {
        // An offline device keeps whatever values were last displayed, and refreshDeviceInfo shows
        // the offline banner for it.
        if (!device.isOnline()) {
            return;
        }

        //空调模式
        String mode = null;
        //实际温度
        String curTemp = null;
        //设置温度
        String setTemp = null;
        //开关(1:开 0:关)
        String onOff = null;
        //风速
        String speed = null;
        //设备故障码
        String errorCode = null;

        String stop = null;

        // Each key is read only if present, so a missing key leaves its local null and most views
        // unchanged below; the power text is the exception. A JSONException leaves the try block,
        // so keys after it stay null. deviceType is the only value kept in a field.
        if (null != deviceAttrs) {
            try {

                // type holds the supported mode codes separated by commas, e.g. "1,2,12". It is
                // overwritten only when the key is present, so an earlier value survives an update
                // without it.
                if (deviceAttrs.has("type")) {
                    deviceType = deviceAttrs.getString("type");
                }

                if (deviceAttrs.has("mode")) {
                    mode = deviceAttrs.getString("mode");
                }

                if (deviceAttrs.has("cur_temp")) {
                    curTemp = deviceAttrs.getString("cur_temp");
                }

                if (deviceAttrs.has("set_temp")) {
                    setTemp = deviceAttrs.getString("set_temp");
                }

                if (deviceAttrs.has("on_off")) {
                    onOff = deviceAttrs.getString("on_off");
                }

                if (deviceAttrs.has("speed")) {
                    speed = deviceAttrs.getString("speed");
                }

                if (deviceAttrs.has("stop")) {
                    stop = deviceAttrs.getString("stop");
                }

                if (deviceAttrs.has("error")) {
                    errorCode = deviceAttrs.getString("error");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        //回显模式
        if (!StringUtils.isEmpty(mode)) {
            // Codes "1" to "13" map to a mode name followed by the shared mode suffix. An unknown
            // code falls to default and leaves the previous text in place.
            switch (mode) {
                case "1":
                    tvMode.setText(String.format("%s%s", getString(R.string.autoPeriod_text), getString(R.string.mode_text)));
                    break;
                case "2":
                    tvMode.setText(String.format("%s%s", getString(R.string.cold_quantity_text), getString(R.string.mode_text)));
                    break;
                case "3":
                    tvMode.setText(String.format("%s%s", getString(R.string.lowTemperature_hot_text), getString(R.string.mode_text)));
                    break;
                case "4":
                    tvMode.setText(String.format("%s%s", getString(R.string.highTemperature_hot_text), getString(R.string.mode_text)));
                    break;
                case "5":
                    tvMode.setText(String.format("%s%s", getString(R.string.lowTemperature_cooling_text), getString(R.string.mode_text)));
                    break;
                case "6":
                    tvMode.setText(String.format("%s%s", getString(R.string.heating_echo), getString(R.string.mode_text)));
                    break;
                case "7":
                    tvMode.setText(String.format("%s%s", getString(R.string.evaporationCooling_text), getString(R.string.mode_text)));
                    break;
                case "8":
                    tvMode.setText(String.format("%s%s", getString(R.string.mixedHeating_text), getString(R.string.mode_text)));
                    break;
                case "9":
                    tvMode.setText(String.format("%s%s", getString(R.string.thermalPeriod_text), getString(R.string.mode_text)));
                    break;
                case "10":
                    tvMode.setText(String.format("%s%s", getString(R.string.sendAir_text), getString(R.string.mode_text)));
                    break;
                case "11":
                    tvMode.setText(String.format("%s%s", getString(R.string.fengQi_text), getString(R.string.mode_text)));
                    break;
                case "12":
                    tvMode.setText(String.format("%s%s", getString(R.string.cooling_text), getString(R.string.mode_text)));
                    break;
                case "13":
                    tvMode.setText(String.format("%s%s", getString(R.string.Shutdown_text), getString(R.string.mode_text)));
                    break;
                default:
                    break;
            }
        }

        //实际温度
        if (!StringUtils.isEmpty(curTemp)) {
            // Shown as sent, with no rounding: cur_temp "24.5" becomes "24.5℃".
            tvActualTemperature.setText(String.format("%s℃", curTemp));
        }

        //设置温度
        if (!StringUtils.isEmpty(setTemp)) {
            // Prefixed by the set-temperature label, so set_temp "26" shows that label followed by
            // "26℃".
            tvSettingTemperature.setText(String.format("%s%s℃", getString(R.string.setTemperature_text), setTemp));
        }

        //开关
        if (!StringUtils.isEmpty(onOff) && onOff.equals("1")) {
            // Only "1" shows on. "0", any other value and a missing key all fall to the else
            // branch and show off.
            tvOnOff.setText(getString(R.string.turnOn_text));
        } else {
            tvOnOff.setText(getString(R.string.turnOff_text));
        }

        //风速
        if (!StringUtils.isEmpty(speed)) {
            // "0" maps to automatic and "1" to "5" to the numbered speeds, each followed by the
            // fan-speed suffix. Other values, such as "NA", leave the text unchanged.
            switch (speed) {
                case "0":
                    tvSpeed.setText(String.format("%s%s", getString(R.string.windAutomatic_text), getString(R.string.windSpeed_text)));
                    break;
                case "1":
                    tvSpeed.setText(String.format("%s%s", getString(R.string.windSpeed1_text), getString(R.string.windSpeed_text)));
                    break;
                case "2":
                    tvSpeed.setText(String.format("%s%s", getString(R.string.windSpeed2_text), getString(R.string.windSpeed_text)));
                    break;
                case "3":
                    tvSpeed.setText(String.format("%s%s", getString(R.string.windSpeed3_text), getString(R.string.windSpeed_text)));
                    break;
                case "4":
                    tvSpeed.setText(String.format("%s%s", getString(R.string.windSpeed4_text), getString(R.string.windSpeed_text)));
                    break;
                case "5":
                    tvSpeed.setText(String.format("%s%s", getString(R.string.windSpeed5_text), getString(R.string.windSpeed_text)));
                    break;
                default:
                    break;
            }
        }

        // Same stop-over-fault rule as refreshDeviceInfo, so while online, whichever of the two
        // runs last decides the banner.
        if (!StringUtils.isEmpty(stop) && stop.equals("1")) {
            tvDeviceFaultTips.setText(R.string.emergency_stop_tips);
            clDeviceFaultTips.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "01":
                    tvDeviceFaultTips.setText(R.string.device_KP1_fault_text);
                    clDeviceFaultTips.setVisibility(View.VISIBLE);
                    break;
                case "02":
                    tvDeviceFaultTips.setText(R.string.device_KP2_fault_text);
                    clDeviceFaultTips.setVisibility(View.VISIBLE);
                    break;
                case "03":
                    tvDeviceFaultTips.setText(R.string.device_KP3_fault_text);
                    clDeviceFaultTips.setVisibility(View.VISIBLE);
                    break;
                case "05":
                    tvDeviceFaultTips.setText(R.string.device_KP5_fault_text);
                    clDeviceFaultTips.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvDeviceFaultTips.setText("");
                    clDeviceFaultTips.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvDeviceFaultTips.setText("");
            clDeviceFaultTips.setVisibility(View.GONE);
        }
    }


    /**
     * Opens DeviceSettingActivity with the device and the uuid attribute as extras. uuid falls
     * back to an empty string when deviceAttrs is null or has no uuid key.
     */
    private void initRightIconListener() {
        actionBarCommon.setOnRightIconClickListener(v -> {

            String uuid = "";
            if (null != deviceAttrs) {
                try {
                    if (deviceAttrs.has("uuid")) {
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //跳转设备设置页面
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("uuid", uuid));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_central_air_conditioning;
    }

    /**
     * Each case first reads the current value from deviceAttrs. Here getString is called without
     * has(), so a missing key throws JSONException, which is caught and leaves the value null.
     * Every change is sent as a key plus a string value through sendControlCommand.
     */
    @OnClick({R.id.btnTempMinus, R.id.btnTempPlus, R.id.btnMode, R.id.btnSpeed, R.id.btnPowerOn, R.id.btnPowerOff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //开
            case R.id.btnPowerOn: {
                String onOff = null;
                if (null != deviceAttrs) {
                    try {
                        onOff = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Sends "1" unless the device already reports "1". A missing on_off still sends
                // it.
                if (StringUtils.isEmpty(onOff) || !onOff.equals("1")) {
                    sendControlCommand("on_off", "1");
                }
                break;
            }
            //关
            case R.id.btnPowerOff: {
                String onOff = null;
                if (null != deviceAttrs) {
                    try {
                        onOff = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Sends "0" only when on_off is present and not already "0". A missing key sends
                // nothing.
                if (!StringUtils.isEmpty(onOff) && !onOff.equals("0")) {
                    sendControlCommand("on_off", "0");
                }
                break;
            }
            //降低温度
            case R.id.btnTempMinus: {
                String setTemp = null;
                if (null != deviceAttrs) {
                    try {
                        setTemp = deviceAttrs.getString("set_temp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //最低16度
                if (!StringUtils.isEmpty(setTemp)) {
                    // Steps down by 1 and clamps at 16. For example, "20" sends "19.0", and "16.5"
                    // drops to 15.5 and is clamped to "16.0". Exactly 16 shows the limit toast and
                    // sends nothing. String.valueOf on the double sends whole values with a ".0"
                    // suffix.
                    double setTemperature = Double.parseDouble(setTemp);
                    if (setTemperature != 16) {
                        setTemperature -= 1;
                        setTemperature = setTemperature < 16 ? 16 : setTemperature;
                        sendControlCommand("set_temp", String.valueOf(setTemperature));
                    } else {
                        showToast(getString(R.string.temperature_limit_tips));
                    }
                }
                break;
            }
            //升温
            case R.id.btnTempPlus: {
                String setTemp = null;
                if (null != deviceAttrs) {
                    try {
                        setTemp = deviceAttrs.getString("set_temp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //最高30度
                if (!StringUtils.isEmpty(setTemp)) {
                    // Mirrors the decrease with a ceiling of 30. For example, "25" sends "26.0",
                    // and "29.5" rises to 30.5 and is clamped to "30.0". Exactly 30 shows the
                    // limit toast and sends nothing.
                    double setTemperature = Double.parseDouble(setTemp);
                    if (setTemperature != 30) {
                        setTemperature += 1;
                        setTemperature = setTemperature > 30.0 ? 30.0 : setTemperature;
                        sendControlCommand("set_temp", String.valueOf(setTemperature));
                    } else {
                        showToast(getString(R.string.temperature_limit_tips));
                    }
                }
                break;
            }
            case R.id.btnMode: {
                List<SenseBean> modeList = new ArrayList<>();
                // deviceType is set only in refreshView; empty or "0" means no modes. Entries are
                // matched exactly after the split, so "1,3,12" yields three choices in that order,
                // and entries outside "1" to "13" are dropped.
                if (!StringUtils.isEmpty(deviceType) && !deviceType.equals("0")) {
                    String[] strings = deviceType.split(",");
                    for (String s : strings) {
                        switch (s) {
                            case "1":
                                modeList.add(new SenseBean("1", getString(R.string.autoPeriod_text)));
                                break;
                            case "2":
                                modeList.add(new SenseBean("2", getString(R.string.cold_quantity_text)));
                                break;
                            case "3":
                                modeList.add(new SenseBean("3", getString(R.string.lowTemperature_hot_text)));
                                break;
                            case "4":
                                modeList.add(new SenseBean("4", getString(R.string.highTemperature_hot_text)));
                                break;
                            case "5":
                                modeList.add(new SenseBean("5", getString(R.string.lowTemperature_cooling_text)));
                                break;
                            case "6":
                                modeList.add(new SenseBean("6", getString(R.string.heating_echo)));
                                break;
                            case "7":
                                modeList.add(new SenseBean("7", getString(R.string.evaporationCooling_text)));
                                break;
                            case "8":
                                modeList.add(new SenseBean("8", getString(R.string.mixedHeating_text)));
                                break;
                            case "9":
                                modeList.add(new SenseBean("9", getString(R.string.thermalPeriod_text)));
                                break;
                            case "10":
                                modeList.add(new SenseBean("10", getString(R.string.sendAir_text)));
                                break;
                            case "11":
                                modeList.add(new SenseBean("11", getString(R.string.fengQi_text)));
                                break;
                            case "12":
                                modeList.add(new SenseBean("12", getString(R.string.cooling_text)));
                                break;
                            case "13":
                                modeList.add(new SenseBean("13", getString(R.string.Shutdown_text)));
                                break;
                            default:
                                break;
                        }
                    }
                }


                // With no usable entries the picker is never built, and return leaves
                // onViewClicked at once.
                if (modeList.size() == 0) {
                    showToast(getString(R.string.notModeTips));
                    return;
                }

                // The picker callback gets the chosen row as options1 and sends the id of the
                // modeList entry at that index. For example, with "1,3,12", row 2 sends mode "12".
                com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder =
                        new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, options2, options3, v) -> sendControlCommand("mode", modeList.get(options1).getId()));
                pickerBuilder.b(getResources().getColor(R.color.col_colorPrimary));
                pickerBuilder.f(getResources().getColor(R.color.col_colorPrimary));
                pickerBuilder.d(6);
                pickerBuilder.e(3.0f);
                com.bigkoo.pickerview.view.OptionsPickerView optionsPickerView = pickerBuilder.a();
                optionsPickerView.B(modeList);
                optionsPickerView.u();
                break;
            }
            //速度
            case R.id.btnSpeed: {
                // A speed of "NA" stops here with a not-supported toast. A missing key is only
                // logged, and the picker still opens.
                String speed = null;
                if (null != deviceAttrs) {
                    try {
                        speed = deviceAttrs.getString("speed");
                        if (!StringUtils.isEmpty(speed) && speed.equals("NA")) {
                            showToast(getString(R.string.device_not_support_speed_text));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                //风速
                List<SenseBean> speedList = new ArrayList<>();
                // Six fixed choices with ids "0" to "5", the same codes refreshView displays. They
                // do not depend on deviceAttrs.
                speedList.add(new SenseBean("0", getString(R.string.windAutomatic_text)));
                speedList.add(new SenseBean("1", getString(R.string.windSpeed1_text)));
                speedList.add(new SenseBean("2", getString(R.string.windSpeed2_text)));
                speedList.add(new SenseBean("3", getString(R.string.windSpeed3_text)));
                speedList.add(new SenseBean("4", getString(R.string.windSpeed4_text)));
                speedList.add(new SenseBean("5", getString(R.string.windSpeed5_text)));

                // Sends the id at index options1 of speedList, so row 3 sends speed "3".
                com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder =
                        new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, options2, options3, v) -> sendControlCommand("speed", speedList.get(options1).getId()));
                pickerBuilder.b(getResources().getColor(R.color.col_colorPrimary));
                pickerBuilder.f(getResources().getColor(R.color.col_colorPrimary));
                pickerBuilder.d(6);
                pickerBuilder.e(3.0f);
                com.bigkoo.pickerview.view.OptionsPickerView optionsPickerView = pickerBuilder.a();
                optionsPickerView.B(speedList);
                optionsPickerView.u();
                break;
            }
            default:
        }
    }



}
