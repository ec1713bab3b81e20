/*
 * Shows and switches a light switch device using the on_off attribute, where "1" means on and "0"
 * means off. onCreate starts with the off icon, installs the settings listener and requests the
 * attributes; refreshView then swaps to the on or off icon. The on and off buttons read the last
 * known state and send an on_off command only when it would change something, treating an unknown
 * state as a reason to send.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LightSwitchActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_light_switch)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_light_switch_icon)
    ImageView deviceIcon;
    @BindView(R.id.cl_offline_tips_light_switch)
    ConstraintLayout clDeviceOfflineTips;

    private void setupListeners() {
        // Settings receive the device plus its uuid, or an empty uuid if the attributes lack it or
        // are not loaded.
        actionBarCommon.setOnRightIconClickListener(view -> {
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

    @OnClick({R.id.bt_on, R.id.bt_off})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id; any other id falls
        // through doing nothing.
        switch (view.getId()) {
            case R.id.bt_on:
                String attr_bt_on = null;

                if (deviceAttrs != null) {
                    try {
                        // Reads on_off without a has() check; a missing key throws JSONException,
                        // which is caught and leaves the value null.
                        attr_bt_on = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Skips the command only when the switch is known to be on; null or any other
                // value sends on.
                if (!StringUtils.isEmpty(attr_bt_on) && attr_bt_on.equals("1")) {
                    return;
                }

                sendControlCommand("on_off", "1");
                break;
            case R.id.bt_off:
                String attr_bt_off = null;

                if (deviceAttrs != null) {
                    try {
                        attr_bt_off = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // switches off unless the current state is known to be off already
                if (StringUtils.isEmpty(attr_bt_off) || !attr_bt_off.equals("0")) {
                    sendControlCommand("on_off", "0");
                }
                break;
        }
    }

    @Override
    protected void refreshView() {
        String onOff = null;

        if (deviceAttrs != null) {
            try {
                onOff = deviceAttrs.getString("on_off");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // On uses the drawable device_icon_ plus the type id; off, missing or any other value uses
        // the same name with _off appended.
        if (!StringUtils.isEmpty(onOff) && onOff.equals("1")) {
            int resId_icon = getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName());
            deviceIcon.setImageResource(resId_icon);
        } else {
            int resId_icon = getResources().getIdentifier("device_icon_" + device.getTypeId() + "_off", "drawable", context.getPackageName());
            deviceIcon.setImageResource(resId_icon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The off icon is shown until the attributes arrive and refreshView decides.
        int resId_icon = getResources().getIdentifier("device_icon_" + device.getTypeId() + "_off", "drawable", context.getPackageName());
        deviceIcon.setImageResource(resId_icon);

        setupListeners();
        requestDeviceAttrs();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_light_switch;
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Tips are shown while the device reports offline and hidden when it is online.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean enable) {
        // true means online here, so it hides the tips.
        clDeviceOfflineTips.setVisibility(enable ? View.GONE : View.VISIBLE);
    }
}
