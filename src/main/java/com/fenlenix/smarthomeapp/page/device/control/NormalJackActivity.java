/*
 * Shows a normal jack device with only a title, an offline tips panel and a settings entry.
 * onCreate wires the settings icon and requests the device attributes; of those attributes only
 * uuid is used, when opening DeviceSettingActivity. refreshDeviceInfo sets the title and shows the
 * tips when the device is offline.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

public class NormalJackActivity extends DeviceControlActivity {

    @BindView(R.id.actionbar_normal_jack)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_offline_tips_normal_jack)
    ConstraintLayout clDeviceOfflineTips;

    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(view -> {
            // Empty when attributes are not loaded, have no uuid, or throw while reading it.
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

    @Override
    protected void refreshView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupListeners();
        requestDeviceAttrs();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_normal_jack;
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Visible only while the device is not online.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean enable) {
        // Receives the online state: true hides the tips, false shows them.
        clDeviceOfflineTips.setVisibility(enable ? View.GONE : View.VISIBLE);
    }
}
