/*
 * Remote-control screen for an electric heater behind an infrared repeater. Two plain buttons and
 * a round menu view each send an "exe_cmd" command built by HexUtil.toHexPadded3. Its arguments
 * are a device code, a fixed 4, a number for each control and 2. onCreate takes the device code
 * from the last two characters of the device id. It then prepares the menu images before attaching
 * the menu and title-bar listeners.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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
 * 设备控制页面--红外遥控器电暖器控制
 */
public class InfraredRepeaterHeaterActivity extends DeviceControlActivity {
  @BindView(R.id.dl_infrared_repeater_heater)
  DLRoundMenuView dlInfraredRepeaterHeater;
  @BindView(R.id.action_bar_common_heater)
  ActionBarCommon actionBarCommon;
  @BindView(R.id.cl_device_offline_tips_heater)
  ConstraintLayout clDeviceOfflineTips;

  /**
   * 由设备编号后两位解析出的设备码
   */
  private int deviceCode;

  private void setupListeners() {
    // Menu index to third argument: -1 sends 3, 0 sends 4, 1 sends 6, 2 sends 5 and 3 sends 7, and
    // any other index sends nothing. For example, index 1 gives toHexPadded3(deviceCode, 4, 6, 2).
    dlInfraredRepeaterHeater.setOnMenuClickListener(i -> {
      switch (i) {
        case -1:
          sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 3, 2));
          break;
        case 0:
          sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 4, 2));
          break;
        case 1:
          sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 6, 2));
          break;
        case 2:
          sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 5, 2));
          break;
        case 3:
          sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 7, 2));
          break;
        default:
          break;
      }
    });
    // 设置标题栏右侧按钮点击监听器 - 跳转到设备设置页面
    actionBarCommon.setOnRightIconClickListener(v ->
        startActivity(new Intent(context, DeviceSettingActivity.class)
            .putExtra("device", device)));
  }

  /**
   * Clears the core drawable, then calls d for indexes 0 to 3. It passes null for 0 and 2, and the
   * two mode drawables for 1 and 3.
   */
  private void setupMenu() {
    dlInfraredRepeaterHeater.setCoreMenuDrawable(null);
    dlInfraredRepeaterHeater.d(0, null);
    dlInfraredRepeaterHeater.d(1, ContextCompat.getDrawable(context, R.drawable.ic_infrared_repeater_heater_mode_1));
    dlInfraredRepeaterHeater.d(2, null);
    dlInfraredRepeaterHeater.d(3, ContextCompat.getDrawable(context, R.drawable.ic_infrared_repeater_heater_mode_2));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_device_control_infrared_repeate_heater;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void refreshView() {

  }

  /**
   * deviceCode is computed before the listeners exist, so no click can use an unset code. A device
   * id shorter than two characters makes substring throw.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 取设备编号的后两位作为设备码
    deviceCode = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
    // 初始化菜单
    setupMenu();
    // 初始化监听器
    setupListeners();
  }

  /**
   * Hides the offline banner when isOnline is true and shows it otherwise.
   */
  @Override
  protected void updateOfflineTips(boolean isOnline) {
    clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void refreshDeviceInfo() {
    actionBarCommon.getTitleTextView().setText(device.getName());
    clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
  }

  /**
   * heater_button_1 and heater_button_2 pass 1 and 2 as the third argument, which differ from the
   * 3 to 7 used by the menu. Any other id is ignored.
   */
  @OnClick({R.id.heater_button_1, R.id.heater_button_2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.heater_button_1:
        sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 1, 2));
        break;
      case R.id.heater_button_2:
        sendControlCommand("exe_cmd", HexUtil.toHexPadded3(deviceCode, 4, 2, 2));
        break;
      default:
        break;
    }
  }
}
