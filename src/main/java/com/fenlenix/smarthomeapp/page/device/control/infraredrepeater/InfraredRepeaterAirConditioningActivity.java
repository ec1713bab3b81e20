/*
 * Remote-control screen for an air conditioner learned under an infrared repeater. onCreate
 * derives deviceCode from the end of the device id. Each of the thirteen key buttons then sends an
 * exe_cmd command built through HexUtil.toHexPadded3 from that code, group 2 and the button's key
 * number. The title bar's right icon opens the device settings. The offline tips are hidden while
 * the device is online, both on status updates and when device info is refreshed.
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
 * 设备控制页面--红外遥控器空调控制
 */
public class InfraredRepeaterAirConditioningActivity extends DeviceControlActivity {
    @BindView(R.id.action_bar_common_air_conditioning)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_air_conditioning)
    ConstraintLayout clDeviceOfflineTips;

    /**
     * 由设备编号后两位解析出的设备码
     */
    private int deviceCode;

    /**
     * Only the title bar icon is wired here; the key buttons reach onViewClicked through the view
     * binding.
     */
    private void setupListeners() {
        // 设置标题栏右侧按钮点击监听器 - 跳转到设备设置页面
        actionBarCommon.setOnRightIconClickListener(v ->
                startActivity(new Intent(context, DeviceSettingActivity.class)
                        .putExtra("device", device)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_infrared_repeate_air_conditioning;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: commands go out through the inherited sendControlCommand.
        return null;
    }

    @Override
    protected void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // deviceCode is computed after super.onCreate from the devId's last two characters through
        // HexUtil.hexToInt. A devId shorter than two characters makes substring throw, so the
        // screen needs a full remote id.
        super.onCreate(savedInstanceState);
        // 取设备编号的后两位作为设备码
        deviceCode = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
        // 初始化监听器
        setupListeners();
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        // Called with the online state; shows the offline tips only when it is false.
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Repeats the online check from the device itself, so the tips match whenever the title is
        // refreshed.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * air_conditioning_button_N sends key N of group 2 (1 on, 2 off, 3-7 modes, 8 wind speed,
     * 9/10 swing, 11 timer, 12/13 temperature).
     */
    @OnClick({R.id.air_conditioning_button_1, R.id.air_conditioning_button_2, R.id.air_conditioning_button_3,
            R.id.air_conditioning_button_4, R.id.air_conditioning_button_5, R.id.air_conditioning_button_6,
            R.id.air_conditioning_button_7, R.id.air_conditioning_button_8, R.id.air_conditioning_button_9,
            R.id.air_conditioning_button_10, R.id.air_conditioning_button_11,
            R.id.air_conditioning_button_12, R.id.air_conditioning_button_13})
    public void onViewClicked(View view) {
        // Each case passes the same deviceCode, group 2 and final argument 2, with a key number
        // equal to the button's suffix; for example, air_conditioning_button_9 sends key 9 of
        // group 2.
        switch (view.getId()) {
            case R.id.air_conditioning_button_1:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 1, 2));
                break;
            case R.id.air_conditioning_button_2:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 2, 2));
                break;
            case R.id.air_conditioning_button_3:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 3, 2));
                break;
            case R.id.air_conditioning_button_4:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 4, 2));
                break;
            case R.id.air_conditioning_button_5:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 5, 2));
                break;
            case R.id.air_conditioning_button_6:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 6, 2));
                break;
            case R.id.air_conditioning_button_7:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 7, 2));
                break;
            case R.id.air_conditioning_button_8:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 8, 2));
                break;
            case R.id.air_conditioning_button_9:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 9, 2));
                break;
            case R.id.air_conditioning_button_10:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 10, 2));
                break;
            case R.id.air_conditioning_button_11:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 11, 2));
                break;
            case R.id.air_conditioning_button_12:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 12, 2));
                break;
            case R.id.air_conditioning_button_13:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 2, 13, 2));
                break;
            // Not reached through the binding, which routes only the thirteen listed ids here.
            default:
                break;
        }
    }
}
