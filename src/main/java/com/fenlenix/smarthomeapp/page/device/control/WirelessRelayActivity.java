/*
 * Shows whether a wireless relay currently accepts sub-devices and lets the user switch access on.
 * The click handler and refreshView both read "networking" from the shared deviceAttrs JSON; the
 * command only ever sends "1", and nothing on this screen sends "0". onCreate sets a fixed icon,
 * wires the settings button and asks for the attributes. The title bar and offline banner follow
 * the device's name and online flag.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 无线中继：子设备经它接入，显示并开启允许接入
 */
public class WirelessRelayActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_wireless_relay)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_wireless_relay_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_wireless_relay_state)
    TextView deviceState;
    @BindView(R.id.cl_offline_tips_wireless_relay)
    ConstraintLayout clDeviceOfflineTips;

    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(view -> {
            // The settings page gets the device and its "uuid" attribute, or an empty string when
            // attributes are not loaded or lack "uuid".
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid")) {
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("uuid", uuid));
        });
    }

    @OnClick(R.id.cl_wireless_relay_enable)
    public void onViewClicked(View view) {
        String networking = null;
        if (deviceAttrs != null) {
            try {
                // Checking has() first means a missing "networking" leaves null without going
                // through the exception path.
                if (deviceAttrs.has("networking")) {
                    networking = deviceAttrs.getString("networking");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //已允许接入时不再发送
        if (!StringUtils.isEmpty(networking) && networking.equals("1")) {
            return;
        }
        // Reached when the value is missing, empty or anything other than "1", so a tap before any
        // attributes load still sends the command.
        sendControlCommand("networking", "1");
    }

    @Override
    protected void refreshView() {
        String networking = null;
        if (deviceAttrs != null) {
            try {
                if (deviceAttrs.has("networking")) {
                    networking = deviceAttrs.getString("networking");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no "networking" value the state text keeps whatever it showed before; "1" shows
        // open and any other value shows closed.
        if (!StringUtils.isEmpty(networking)) {
            deviceState.setText(getString(networking.equals("1") ? R.string.device_gateway_access_connect_open : R.string.device_gateway_access_connect_close));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The relay's icon depends only on its type id and does not change with its state.
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        setupListeners();
        requestDeviceAttrs();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_wireless_relay;
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // The banner is hidden while online and shown while offline, the same rule
        // refreshDeviceInfo applies.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }
}
