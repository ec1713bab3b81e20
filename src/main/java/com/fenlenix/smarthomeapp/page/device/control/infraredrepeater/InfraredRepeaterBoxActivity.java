/*
 * Remote-control screen for a set-top box learned under an infrared repeater. onCreate derives
 * deviceIndex from the last two characters of the device id. Every key then sends an exe_cmd
 * command built through HexUtil.toHexPadded3 from deviceIndex, group 10 and a key number. Keys
 * come from three places: the round direction menu, thirteen buttons, and a popup of number keys
 * opened by the tenth button. The title bar's right icon opens the device settings, and the
 * offline tips follow the online state.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.page.device.control.DeviceControlActivity;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 机顶盒控制
 */
public class InfraredRepeaterBoxActivity extends DeviceControlActivity {
    /**
     * 由设备编号后两位解析出的设备码
     */
    private int deviceIndex;
    @BindView(R.id.action_bar_common_box)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_box)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.dl_infrared_repeater_box)
    DLRoundMenuView dlInfraredRepeaterBox;

    /**
     * Round menu of the box: 0 up (7), 1 right (10), 2 down (8), 3 left (9), -1 OK (6), group 10.
     */
    private void initListeners() {
        // The menu reports the touched sector as i. The switch maps it to a key number that
        // differs from the sector; for example, sector 1 (right) sends key 10.
        dlInfraredRepeaterBox.setOnMenuClickListener((i) -> {
            switch (i) {
                case 0:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 7, 2));
                    break;
                case 1:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 10, 2));
                    break;
                case 2:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 8, 2));
                    break;
                case 3:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 9, 2));
                    break;
                // -1 is the centre of the menu; any other value outside the cases is ignored
                // because the switch has no default.
                case -1:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 6, 2));
                    break;
            }
        });
        // Opens the settings screen for the same device.
        actionBarCommon.setOnRightIconClickListener(view -> {
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device));
        });
    }

    /**
     * 数字键：数字1~9为按键15~23，数字0为按键24
     */
    private void showNumberKeys() {
        // Labels are ordered 1 to 9 and then 0. Positions 0 to 8 therefore map to keys 15 to 23,
        // and position 9, the digit 0, maps to key 24.
        int[] numberIds = {R.string.device_infrared_repeater_number_1, R.string.device_infrared_repeater_number_2,
                R.string.device_infrared_repeater_number_3, R.string.device_infrared_repeater_number_4,
                R.string.device_infrared_repeater_number_5, R.string.device_infrared_repeater_number_6,
                R.string.device_infrared_repeater_number_7, R.string.device_infrared_repeater_number_8,
                R.string.device_infrared_repeater_number_9, R.string.device_infrared_repeater_number_0};
        // Resource ids are turned into display strings before the popup is built.
        String[] numbers = new String[numberIds.length];
        for (int i = 0; i < numberIds.length; i++) {
            numbers[i] = getString(numberIds[i]);
        }
        // The popup gets the title and the ten labels. Its callback sends key 15 + position; for
        // example, choosing '5' at position 4 sends key 19.
        new com.lxj.xpopup.XPopup.Builder(context).c(getString(R.string.key_number), numbers,
                (position, text) -> sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 15 + position, 2)))
                .K();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed after super.onCreate from the devId's last two characters; a shorter devId makes
        // substring throw.
        deviceIndex = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
        // The round menu is given a null core drawable before its listeners are attached.
        dlInfraredRepeaterBox.setCoreMenuDrawable(null);
        initListeners();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_infrared_repeate_box;
    }

    /**
     * Buttons 1-5 send keys 1-5 (on, off, mute, home, back), 6-9 keys 11-14 (volume and channel),
     * 10 opens the number keys, 11-13 send keys 25-27 (delete, page up, page down); all group 10.
     */
    @OnClick({R.id.box_button_1, R.id.box_button_2, R.id.box_button_3, R.id.box_button_4, R.id.box_button_5,
            R.id.box_button_6, R.id.box_button_7, R.id.box_button_8, R.id.box_button_9, R.id.box_button_10,
            R.id.box_button_11, R.id.box_button_12, R.id.box_button_13})
    public void onViewClicked(View view) {
        // Buttons do not map one to one to keys. Buttons 1-5 send keys 1-5, buttons 6-9 jump to
        // keys 11-14, and buttons 11-13 send keys 25-27; for example, box_button_7 sends key 12.
        switch (view.getId()) {
            case R.id.box_button_1:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 1, 2));
                break;
            case R.id.box_button_2:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 2, 2));
                break;
            case R.id.box_button_3:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 3, 2));
                break;
            case R.id.box_button_4:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 4, 2));
                break;
            case R.id.box_button_5:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 5, 2));
                break;
            case R.id.box_button_6:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 11, 2));
                break;
            case R.id.box_button_7:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 12, 2));
                break;
            case R.id.box_button_8:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 13, 2));
                break;
            case R.id.box_button_9:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 14, 2));
                break;
            case R.id.box_button_10:
                // Opens the number popup instead of sending a key directly.
                showNumberKeys();
                break;
            case R.id.box_button_11:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 25, 2));
                break;
            case R.id.box_button_12:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 26, 2));
                break;
            case R.id.box_button_13:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 10, 27, 2));
                break;
        }
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        // Tips are shown only while isOnline is false.
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        // Both title and tips are read from the current device on each refresh.
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshView() {

    }
}
