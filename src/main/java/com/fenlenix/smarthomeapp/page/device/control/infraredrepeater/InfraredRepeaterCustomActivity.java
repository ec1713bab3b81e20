/*
 * Shows the user-defined keys of an infrared repeater as a vertical list and sends one command per
 * tapped key. onCreate builds the adapter around a shared list, wires the title-bar and item
 * listeners, then fills the list. The list is filled by splitting the device's uc string on
 * semicolons, one entry per segment. Each entry's id is built from a device code taken from the
 * last two characters of the device id. Tapping an item sends that id with the "exe_cmd" action
 * through sendControlCommand.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.InfraredBeanAdapter;
import com.fenlenix.smarthomeapp.bean.InfraredBean;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.control.DeviceControlActivity;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 设备控制页面--红外遥控器自定义
 */
public class InfraredRepeaterCustomActivity extends DeviceControlActivity {
  @BindView(R.id.rv_remote_controller_custom)
  RecyclerView rvRemoteControllerCustom;
  @BindView(R.id.action_bar_common_custom)
  ActionBarCommon actionBarCommon;
  @BindView(R.id.cl_device_offline_tips_custom)
  ConstraintLayout clDeviceOfflineTips;

  /**
   * adapter and infraredList share one list instance, and loadInfraredList changes it in place
   * before notifying the adapter. Replacing the list after setupAdapter would leave the adapter
   * showing the old one.
   */
  private InfraredBeanAdapter adapter;

  private List<InfraredBean> infraredList;

  private void setupListeners() {
    // 设置标题栏右侧按钮点击监听器 - 跳转到设备设置页面
    actionBarCommon.setOnRightIconClickListener(v ->
        startActivity(new Intent(context, DeviceSettingActivity.class)
            .putExtra("device", device)));
    // 设置列表项点击监听器 - 发送对应按键的指令
    adapter.setOnItemClickListener(position -> {
      // Skips a position outside the current list, such as a tap that arrives after the list was
      // cleared.
      if (infraredList.size() > position) {
        sendControlCommand("exe_cmd", infraredList.get(position).getInfraredId());
      }
    });
  }

  private void setupAdapter() {
    infraredList = new ArrayList<>();
    adapter = new InfraredBeanAdapter(infraredList, context);
    LinearLayoutManager llmServiceInfo = new LinearLayoutManager(context);
    llmServiceInfo.setOrientation(RecyclerView.VERTICAL);
    rvRemoteControllerCustom.setLayoutManager(llmServiceInfo);
    rvRemoteControllerCustom.setAdapter(adapter);
  }

  /**
   * Rebuilds the list from uc, and an empty uc leaves it empty. For uc "A;B" there are two entries
   * named A and B, with ids from toHexPadded3(deviceCode, 1, 1, 2) and toHexPadded3(deviceCode, 1,
   * 2, 2). Java's split drops trailing empty segments, so "A;B;" also gives two entries.
   */
  private void loadInfraredList() {
    infraredList.clear();
    String uc = device.getUc();
    if (!StringUtils.isEmpty(uc)) {
      // 取设备编号的后两位作为设备码
      int deviceCode = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
      String[] split = uc.split(";");
      for (int i = 0; i < split.length; i++) {
        String s = split[i];
        InfraredBean infraredBean = new InfraredBean();
        // 组装自定义按键的红外指令, 按键序号从1开始
        infraredBean.setInfraredId(HexUtil.toHexPadded3(deviceCode, 1, i + 1, 2));
        infraredBean.setInfraredName(s);
        infraredList.add(infraredBean);
      }
    }
    // Runs even when uc is empty, so a list shown earlier is cleared on screen.
    adapter.notifyDataSetChanged();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_device_control_infrared_repeate_custom;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void refreshView() {

  }

  /**
   * Order matters: setupListeners uses adapter, and loadInfraredList uses both adapter and
   * infraredList, so setupAdapter must run first. device and context are read only after
   * super.onCreate returns.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 初始化列表
    setupAdapter();
    // 初始化监听器
    setupListeners();
    // 加载红外遥控器按键列表
    loadInfraredList();
  }

  @Override
  protected void updateOfflineTips(boolean isOnline) {
    clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
  }

  /**
   * Sets the title and the offline banner from the device's current state. updateOfflineTips does
   * only the banner part, from a flag it is passed.
   */
  @Override
  protected void refreshDeviceInfo() {
    actionBarCommon.getTitleTextView().setText(device.getName());
    clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
  }
}
