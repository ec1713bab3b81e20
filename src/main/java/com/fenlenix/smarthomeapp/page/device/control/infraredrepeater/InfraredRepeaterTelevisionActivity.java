/*
 * TV remote screen that turns taps into "exe_cmd" commands for one device. onCreate derives
 * deviceIndex from the tail of the device id, clears the round menu's core drawable and attaches
 * the listeners. Each round-menu sector and each of the nine buttons then calls sendControlCommand
 * with HexUtil.toHexPadded3(deviceIndex, 3, code, 2), where only code changes. Across both
 * handlers, the codes 1 to 14 are each used exactly once. The refresh overrides set the title from
 * the device name and show the offline banner when the device is not online.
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
 * 电视控制
 */
public class InfraredRepeaterTelevisionActivity extends DeviceControlActivity {
    /**
     * Zero until onCreate sets it; the first argument of every payload.
     */
    private int deviceIndex;
    @BindView(R.id.action_bar_common_tv)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_tv)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.dl_infrared_repeater_tv)
    DLRoundMenuView dlInfraredRepeaterTV;

    /**
     * Called once from onCreate after the drawable is cleared; both bound fields must be set by
     * then.
     */
    private void initListeners() {
        // Sectors 0 to 3 send codes 7, 10, 8 and 9, index -1 sends 4, and any other index sends
        // nothing. The codes do not follow the sector order, so swapping two cases changes which
        // key the device receives.
        dlInfraredRepeaterTV.setOnMenuClickListener((i) -> {
            switch (i) {
                case 0:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 7, 2));
                    break;
                case 1:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 10, 2));
                    break;
                case 2:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 8, 2));
                    break;
                case 3:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 9, 2));
                    break;
                case -1:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 4, 2));
                    break;
            }
        });
        // Opens the settings screen with the current device under the "device" extra.
        actionBarCommon.setOnRightIconClickListener(view -> {
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device));
        });
    }

    /**
     * Called once from onCreate, before initListeners.
     */
    private void clearCoreMenuDrawable() {
        dlInfraredRepeaterTV.setCoreMenuDrawable(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the last two characters of the id through HexUtil.hexToInt. An id shorter than two
        // characters makes substring throw.
        deviceIndex = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
        clearCoreMenuDrawable();
        initListeners();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_infrared_repeate_tv;
    }

    /**
     * Each id listed here must also be handled in the switch below, or a tap on it sends nothing.
     */
    @OnClick({R.id.tv_button_menu, R.id.tv_button_back, R.id.tv_button_mute, R.id.tv_button_channel_down, R.id.tv_button_channel_up
            , R.id.tv_button_volume_down, R.id.tv_button_volume_up, R.id.tv_button_on, R.id.tv_button_off})
    public void onViewClicked(View view) {
        // Codes: on 1, off 2, menu 3, back 5, mute 6, volume up 11 and down 12, channel up 13 and
        // down 14. Codes 4 and 7 to 10 belong to the round menu.
        switch (view.getId()) {
            case R.id.tv_button_menu:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 3,2));
                break;
            case R.id.tv_button_back:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 5, 2));
                break;
            case R.id.tv_button_mute:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 6, 2));
                break;
            case R.id.tv_button_channel_down:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex,3, 14, 2));
                break;
            case R.id.tv_button_channel_up:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 13, 2));
                break;
            case R.id.tv_button_volume_down:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 12, 2));
                break;
            case R.id.tv_button_volume_up:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 11, 2));
                break;
            case R.id.tv_button_on:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 1,2));
                break;
            case R.id.tv_button_off:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 3, 2, 2));
                break;
        }
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        // Hidden while online, shown while offline.
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Same rule as updateOfflineTips, read from device.isOnline().
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty because this screen shows no other device state.
     */
    @Override
    protected void refreshView() {

    }
}
