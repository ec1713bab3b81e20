/*
 * Curtain switch control screen built on DeviceControlActivity, using the same command and display
 * scheme as the motor screen but with its own layout and view ids. The buttons and the ten-step
 * seek bar send on_off, stop and position commands. The base class's attribute broadcasts fill
 * deviceAttrs and call refreshView, which converts the reported position back into a bar step and
 * swaps the on or off icon. The settings icon forwards the device and its uuid to
 * DeviceSettingActivity.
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

/**
 * 窗帘开关控制
 */
public class CurtainSwitchActivity extends DeviceControlActivity {

    @BindView(R.id.actionBarCommonCurtainSwitch)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.deviceIconCurtainSwitch)
    ImageView deviceIcon;
    @BindView(R.id.tvLevelCurtainSwitch)
    TextView tvLevel;
    @BindView(R.id.barLevelCurtainSwitch)
    SeekBar barLevel;
    @BindView(R.id.clDeviceOfflineTipsCurtainSwitch)
    ConstraintLayout clDeviceOfflineTips;

    private void initListeners() {
        //设置
        actionBarCommon.setOnRightIconClickListener(v -> {
            // An empty uuid is passed when attributes are missing or have no uuid key; a
            // JSONException also leaves it empty.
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

        barLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires when refreshView calls setProgress, so the label follows both
                // user drags and device reports.
                tvLevel.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position is sent when the finger lifts, as the bar step times
                // ten, so step 3 sends "30".
                String level = String.valueOf(seekBar.getProgress() * 10);
                //发送msg
                sendControlCommand("position", level);
            }
        });
    }

    @Override
    protected void refreshView() {
        //开关
        String onOff = null;
        //位置
        String level = null;

        // Both keys are read in one try block, so if on_off is absent the position is not read
        // either and neither display changes.
        if (deviceAttrs != null) {
            try {
                onOff = deviceAttrs.getString("on_off");
                level = deviceAttrs.getString("position");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!StringUtils.isEmpty(level)) {
            float percent = Float.parseFloat(level);
            // Openings between 0 and 10 exclusive are treated as one step, so position 2 displays
            // as step 1 instead of rounding down to 0.
            if (percent > 0 && percent < 10) {
                percent = 10;
            }

            percent /= 10;

            if (percent >= 0 && percent <= 10) {
                // Position 65 gives 6.5, which rounds to step 7; reported values outside 0 to 100
                // are skipped by the range check.
                int levelI = Math.round(percent);
                barLevel.setProgress(levelI);
                tvLevel.setText(String.valueOf(levelI));
            }
        }

        if (!StringUtils.isEmpty(onOff) && onOff.equals("1")) {
            // The icon resource name is device_icon_ plus the type id, with _off appended unless
            // on_off is exactly "1".
            deviceIcon.setImageResource(this.getResources().getIdentifier("device_icon_" + device.getTypeId(), "drawable", context.getPackageName()));
        } else {
            deviceIcon.setImageResource(this.getResources().getIdentifier("device_icon_" + device.getTypeId() + "_off", "drawable", context.getPackageName()));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_curtain_switch;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListeners();
        // The reply is not handled here; it comes back as a device.attr.changed broadcast to the
        // base class receiver.
        requestDeviceAttrs();
    }

    @OnClick({R.id.openButtonCurtainSwitch, R.id.closeButtonCurtainSwitch, R.id.stopButtonCurtainSwitch})
    public void onViewClicked(View view) {
        // Each button maps to one attribute write: on_off 1 to open, on_off 0 to close, and stop 1
        // to halt.
        switch (view.getId()) {
            case R.id.openButtonCurtainSwitch:
                sendControlCommand("on_off", "1");
                break;
            case R.id.closeButtonCurtainSwitch:
                sendControlCommand("on_off", "0");
                break;
            case R.id.stopButtonCurtainSwitch:
                sendControlCommand("stop", "1");
                break;
        }
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        //名称
        actionBarCommon.getTitleTextView().setText(device.getName());

        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
