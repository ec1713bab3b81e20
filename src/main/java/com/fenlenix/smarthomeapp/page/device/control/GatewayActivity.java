/*
 * Shows and controls a gateway device: onCreate picks the icon from the device type id, hides the
 * state text and control panel for type 001002, installs listeners and asks for the device
 * attributes. When the attributes are in the inherited deviceAttrs JSON, refreshView moves the
 * volume bar and shows the networking state, and user actions go back out through
 * sendControlCommand. The volume bar works on a scale one quarter of the device's, so values are
 * multiplied by 4 on send and divided by 4 on display.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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

public class GatewayActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_gateway)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_gateway_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_gateway_state)
    TextView deviceState;
    @BindView(R.id.cl_control)
    ConstraintLayout clControl;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.bar_volume)
    SeekBar barVolume;
    @BindView(R.id.cl_offline_tips_gateway)
    ConstraintLayout clDeviceOfflineTips;

    private void setupListeners() {
        // Opening settings passes the connection SSID, IP and uuid from the latest attributes; any
        // missing key, or attributes not loaded yet, is sent as an empty string.
        actionBarCommon.setOnRightIconClickListener(view -> {
            String conn_ssid = "";
            String conn_ip = "";
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("conn_ssid")) {
                        conn_ssid = deviceAttrs.getString("conn_ssid");
                    }
                    if (deviceAttrs.has("conn_ip")) {
                        conn_ip = deviceAttrs.getString("conn_ip");
                    }
                    if (deviceAttrs.has("uuid")) {
                        uuid = deviceAttrs.getString("uuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("conn_ssid", conn_ssid)
                    .putExtra("conn_ip", conn_ip)
                    .putExtra("uuid", uuid));
        });

        barVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only updates the label while dragging; nothing is sent to the device until the
                // touch ends.
                tvVolume.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // the device volume is four times the bar's scale
                String volume = String.valueOf(seekBar.getProgress() * 4);
                // Example: releasing the bar at 7 sends volume "28".
                sendControlCommand("volume", volume);
            }
        });
    }

    /**
     * Sends networking=1 only when the known state is not already "1"; a missing key or unloaded
     * attributes count as not enabled, so the command is sent.
     */
    @OnClick({R.id.cl_enable})
    public void onViewClicked(View view) {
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

        if (!StringUtils.isEmpty(networking) && networking.equals("1")) {
            return;
        }

        sendControlCommand("networking", "1");
    }

    @Override
    protected void refreshView() {
        String volume = null;
        String networking = null;

        if (deviceAttrs != null) {
            try {
                if (deviceAttrs.has("volume")) {
                    volume = deviceAttrs.getString("volume");
                }
                if (deviceAttrs.has("networking")) {
                    networking = deviceAttrs.getString("networking");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!StringUtils.isEmpty(volume)) {
            // Converts the device volume back to bar steps; for example "22" gives 5.5, rounded to
            // 6. A result outside 0 to 10 leaves the bar where it is.
            float progress = Float.parseFloat(volume) / 4;
            if (progress >= 0 && progress <= 10) {
                barVolume.setProgress(Math.round(progress));
            }
        }

        if (!StringUtils.isEmpty(networking)) {
            // Any networking value other than "1" is shown as closed.
            deviceState.setText(getString(networking.equals("1") ? R.string.device_gateway_access_connect_open : R.string.device_gateway_access_connect_close));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a drawable name such as device_icon_001002 from the type id and looks it up in
        // this package.
        int resId_icon = getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName());
        deviceIcon.setImageResource(resId_icon);

        if (device.getTypeId().equals("001002")) {
            deviceState.setVisibility(View.GONE);
            clControl.setVisibility(View.GONE);
        } else {
            deviceState.setVisibility(View.VISIBLE);
            clControl.setVisibility(View.VISIBLE);
        }

        setupListeners();
        // Listeners are set up first, then the attributes are requested to fill in the view.
        requestDeviceAttrs();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_gateway;
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // The offline tips panel is visible exactly when the device reports it is not online.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean enable) {
        // Here enable means online: true hides the tips, false shows them.
        clDeviceOfflineTips.setVisibility(enable ? View.GONE : View.VISIBLE);
    }
}
