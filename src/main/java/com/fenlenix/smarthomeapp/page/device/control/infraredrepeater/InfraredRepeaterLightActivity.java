/*
 * Remote-control screen for a light behind an infrared repeater, with two buttons. onCreate takes
 * a device code from the last two characters of the device id. Each button sends an "exe_cmd"
 * command built by HexUtil.toHexPadded3 from that code, a fixed 9, the button number and 2. The
 * title-bar icon opens device settings for the same device.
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
 * 设备控制页面--红外遥控器灯开关控制
 */
public class InfraredRepeaterLightActivity extends DeviceControlActivity {
  @BindView(R.id.action_bar_common_light)
  ActionBarCommon actionBarCommon;
  @BindView(R.id.cl_device_offline_tips_light)
  ConstraintLayout clDeviceOfflineTips;

  /**
   * 由设备编号后两位解析出的设备码
   */
  private int deviceCode;

  private void setupListeners() {
    // 设置标题栏右侧按钮点击监听器 - 跳转到设备设置页面
    actionBarCommon.setOnRightIconClickListener(v ->
        startActivity(new Intent(context, DeviceSettingActivity.class)
            .putExtra("device", device)));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_device_control_infrared_repeate_light;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void refreshView() {

  }

  /**
   * deviceCode is set before any button can be tapped. A device id shorter than two characters
   * makes substring throw.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 取设备编号的后两位作为设备码
    deviceCode = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
    // 初始化监听器
    setupListeners();
  }

  @Override
  protected void updateOfflineTips(boolean isOnline) {
    clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
  }

  /**
   * Updates the title and the offline banner together from the device's current state.
   */
  @Override
  protected void refreshDeviceInfo() {
    actionBarCommon.getTitleTextView().setText(device.getName());
    clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
  }

  /**
   * light_button_1 sends toHexPadded3(deviceCode, 9, 1, 2), and light_button_2 sends the same with
   * 2 as the third argument. Any other id is ignored.
   */
  @OnClick({R.id.light_button_1, R.id.light_button_2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.light_button_1:
        sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 9, 1, 2));
        break;
      case R.id.light_button_2:
        sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 9, 2, 2));
        break;
      default:
        break;
    }
  }
}
