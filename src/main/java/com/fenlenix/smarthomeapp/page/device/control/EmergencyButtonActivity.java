/*
 * Control screen for an emergency button that shows the device name, an offline banner and the
 * battery level taken from the device attributes. The action bar's right icon opens
 * DeviceSettingActivity with the device and its uuid. onCreate wires the settings button before it
 * requests attributes. refreshView reads the deviceAttrs JSON held by the base
 * DeviceControlActivity.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EmergencyButtonActivity extends DeviceControlActivity {

    @BindView(R.id.actionbar_emergency_button)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_emergency_button_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_emergency_button_battery)
    TextView deviceBattery;
    @BindView(R.id.cl_offline_tips_emergency_button)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.device_emergency_button;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupSettingsButton() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // uuid stays "" when attributes are null, lack "uuid" or throw, so the intent extra is
            // never null.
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
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("uuid", uuid));
        });
    }

    @Override
    protected void refreshView() {
        // battery stays null unless the attributes contain "battery"; JSON errors are printed and
        // otherwise ignored.
        String battery = null;
        if (deviceAttrs != null) {
            try {
                if (deviceAttrs.has("battery")) {
                    battery = deviceAttrs.getString("battery");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing or empty battery leaves the previous text in place. For example, "85" renders
        // as the battery label, a full-width colon and "85%", because %% emits a literal percent
        // sign.
        if (!StringUtils.isEmpty(battery)) {
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.bettery), battery));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings listener dereferences the bound action bar, so it is set only after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setupSettingsButton();
        requestDeviceAttrs();
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // Online hides the banner with GONE, so it takes no layout space; offline shows it.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
