/*
 * Remote-control screen for an amplifier learned under an infrared repeater. onCreate derives
 * deviceCode from the last two characters of the device id. Each of the five key buttons sends an
 * exe_cmd command built through HexUtil.toHexPadded3 from that code, group 7 and the button's key
 * number. The title bar's right icon opens the device settings with the current device, and the
 * offline tips follow the online state.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.page.device.control.DeviceControlActivity;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 设备控制页面--红外遥控器功放控制
 */
public class InfraredRepeaterAmplifierActivity extends DeviceControlActivity {
    @BindView(R.id.action_bar_common_amplifier)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_amplifier)
    ConstraintLayout clDeviceOfflineTips;

    /**
     * 由设备编号后两位解析出的设备码
     */
    private int deviceCode;

    /**
     * The key buttons are wired by the view binding, not here.
     */
    private void setupListeners() {
        // 设置标题栏右侧按钮点击监听器 - 跳转到设备设置页面
        actionBarCommon.setOnRightIconClickListener(v ->
                startActivity(new Intent(context, DeviceSettingActivity.class)
                        .putExtra("device", device)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_infrared_repeate_amplifier;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // deviceCode is read after super.onCreate; a devId shorter than two characters makes
        // substring throw.
        super.onCreate(savedInstanceState);
        // 取设备编号的后两位作为设备码
        deviceCode = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
        // 初始化监听器
        setupListeners();
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        // Offline tips are visible only while isOnline is false.
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        // Title and tips are both taken from the current device each time device info is
        // refreshed.
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * amplifier_button_N sends key N of group 7 (1 on, 2 off, 3/4 volume, 5 mute).
     */
    @OnClick({R.id.amplifier_button_1, R.id.amplifier_button_2, R.id.amplifier_button_3,
            R.id.amplifier_button_4, R.id.amplifier_button_5})
    public void onViewClicked(View view) {
        // Every case sends group 7 and final argument 2, with the key number equal to the button's
        // suffix; for example, amplifier_button_4 sends key 4.
        switch (view.getId()) {
            case R.id.amplifier_button_1:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 7, 1, 2));
                break;
            case R.id.amplifier_button_2:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 7, 2, 2));
                break;
            case R.id.amplifier_button_3:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 7, 3, 2));
                break;
            case R.id.amplifier_button_4:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 7, 4, 2));
                break;
            case R.id.amplifier_button_5:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 7, 5, 2));
                break;
            // Other ids are not routed here by the binding.
            default:
                break;
        }
    }
}
