/*
 * Two-button remote screen that sends "exe_cmd" commands for one device. onCreate computes
 * deviceIndex from the last two characters of the device id and wires the settings icon. The up
 * and down buttons then call sendControlCommand with HexUtil.toHexPadded3(deviceIndex, 6, code,
 * 2), using code 1 for up and 2 for down. The refresh overrides keep the title and offline banner
 * current.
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
 * 投影幕控制
 */
public class InfraredRepeaterProjectorScreenActivity extends DeviceControlActivity {
    /**
     * Filled once in onCreate; every payload starts with it.
     */
    private int deviceIndex;
    @BindView(R.id.action_bar_common_projector_screen)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_projector_screen)
    ConstraintLayout clDeviceOfflineTips;

    private void initListeners() {
        // Opens the settings screen with the current device under the "device" extra.
        actionBarCommon.setOnRightIconClickListener(view -> {
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // device must be set by super.onCreate, and an id shorter than two characters makes
        // substring throw. This screen has no round menu, so there is no drawable to clear.
        deviceIndex = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
        initListeners();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_infrared_repeate_projector_screen;
    }


    @OnClick({R.id.projector_screen_button_up, R.id.projector_screen_button_down})
    public void onViewClicked(View view) {
        // Only the two bound buttons reach here; any other view id sends nothing.
        switch (view.getId()) {
            case R.id.projector_screen_button_up:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 6, 1, 2));
                break;
            case R.id.projector_screen_button_down:
                sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceIndex, 6, 2, 2));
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
        // Same rule as updateOfflineTips, taken from device.isOnline().
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshView() {

    }
}
