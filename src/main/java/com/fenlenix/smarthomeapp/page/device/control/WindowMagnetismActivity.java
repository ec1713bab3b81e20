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
 * 窗磁：显示报警、电量和布防状态，可布防、撤防和消除报警
 */
public class WindowMagnetismActivity extends DeviceControlActivity {
    @BindView(R.id.actionbar_window_magnetism)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.iv_window_magnetism_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_window_magnetism_state)
    TextView deviceState;
    @BindView(R.id.tv_window_magnetism_battery)
    TextView deviceBattery;
    @BindView(R.id.tv_window_magnetism_defend)
    TextView deviceDefend;
    @BindView(R.id.cl_offline_tips_window_magnetism)
    ConstraintLayout clDeviceOfflineTips;

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_window_magnetism;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        initSettingClick();
        requestDeviceAttrs();
    }

    private void initSettingClick() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid"))
                        uuid = deviceAttrs.getString("uuid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device).putExtra("uuid", uuid));
        });
    }

    @OnClick({R.id.btn_window_magnetism_defend_on, R.id.btn_window_magnetism_defend_off, R.id.btn_window_magnetism_clear_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_window_magnetism_defend_on:
                String state = null;
                try {
                    if (deviceAttrs != null)
                        state = deviceAttrs.getString("protect");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (StringUtils.isEmpty(state) || !state.equals("1")) {
                    sendControlCommand("protect", "1");
                }
                break;
            case R.id.btn_window_magnetism_defend_off:
                state = null;
                try {
                    if (deviceAttrs != null)
                        state = deviceAttrs.getString("protect");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(state) && !state.equals("0")) {
                    sendControlCommand("protect", "0");
                }
                break;
            case R.id.btn_window_magnetism_clear_alarm:
                String alarm = null;
                try {
                    if (deviceAttrs != null)
                        alarm = deviceAttrs.getString("alarm");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(alarm) && !alarm.equals("0")) {
                    sendControlCommand("alarm", "0");
                }
                break;
        }
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshView() {
        String alarm = null;
        String battery = null;
        String protect = null;
        if (deviceAttrs != null) {
            try {
                alarm = deviceAttrs.getString("alarm");
                if (deviceAttrs.has("battery"))
                    battery = deviceAttrs.getString("battery");
                protect = deviceAttrs.getString("protect");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (StringUtils.isEmpty(alarm) || alarm.equals("0")) {
            deviceState.setText(getString(R.string.alert_state_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            deviceState.setText(getString(R.string.alert_state_un_normal));
            deviceIcon.setImageResource(getResources().getIdentifier("device_icon_" + device.getTypeId() + "_alarm", "drawable", context.getPackageName()));
        }
        if (!StringUtils.isEmpty(battery))
            deviceBattery.setText(String.format("%s：%s%%", getString(R.string.battery), battery));
        if (!StringUtils.isEmpty(protect))
            deviceDefend.setText(getString(protect.equals("1") ? R.string.on_guard : R.string.not_on_security));
    }
}
