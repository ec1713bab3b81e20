/*
 * Remote-control screen that turns taps into "exe_cmd" commands for one device. onCreate derives
 * deviceIndex from the tail of the device id, clears the round menu's core drawable and attaches
 * the listeners. After that, each button and each round-menu sector calls sendControlCommand with
 * a payload from HexUtil.toHexPadded3(deviceIndex, 5, code, 2), where only code changes. The
 * refresh overrides set the title from the device name and show the offline banner while the
 * device is not online.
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
 * 投影仪控制
 */
public class InfraredRepeaterProjectorActivity extends DeviceControlActivity {
    /**
     * Stays 0 until onCreate sets it, and is the first argument of every command payload.
     */
    private int deviceIndex;
    @BindView(R.id.action_bar_common_projector)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_projector)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.dl_infrared_repeater_projector)
    DLRoundMenuView dlInfraredRepeaterProjector;

    /**
     * Called once from onCreate; it dereferences both bound fields, so it must run after the views
     * are bound.
     */
    private void initListeners() {
        // Sectors 0 to 3 send codes 6, 9, 7 and 8, and index -1 sends 4. Any other index falls
        // through the switch and sends nothing.
        dlInfraredRepeaterProjector.setOnMenuClickListener((i) -> {
            switch (i) {
                case 0:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 6, 2));
                    break;
                case 1:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 9, 2));
                    break;
                case 2:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 7, 2));
                    break;
                case 3:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 8, 2));
                    break;
                case -1:
                    sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 4, 2));
                    break;
            }
        });
        // The right icon opens the settings screen, passing the current device under the "device"
        // extra.
        actionBarCommon.setOnRightIconClickListener(view -> {
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device));
        });

    }

    /**
     * Called once from onCreate, before the menu listeners are attached.
     */
    private void clearCoreMenuDrawable() {
        dlInfraredRepeaterProjector.setCoreMenuDrawable(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the last two characters of the device id and converts them through
        // HexUtil.hexToInt. device must already be set when super.onCreate returns, and an id
        // shorter than two characters makes substring throw.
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
        return R.layout.activity_device_control_infrared_repeate_projector;
    }

    @OnClick({R.id.projector_button_source, R.id.projector_button_back, R.id.projector_button_on, R.id.projector_button_off})
    public void onViewClicked(View view) {
        // Together with the round menu, the codes here use 1 to 9 once each: on 1, off 2, source
        // 3, back 5. Any other view id sends nothing.
        switch (view.getId()) {
            case R.id.projector_button_source:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 3, 2));
                break;
            case R.id.projector_button_back:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 5, 2));
                break;
            case R.id.projector_button_on:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 1, 2));
                break;
            case R.id.projector_button_off:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 5, 2, 2));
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
        // Same visibility rule as updateOfflineTips, but read from device.isOnline() instead of a
        // passed flag.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * Left empty: this screen shows no device state beyond the title and banner.
     */
    @Override
    protected void refreshView() {

    }
}
