package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class WindowMagnetismActivity_ViewBinding implements Unbinder {
  private WindowMagnetismActivity target;

  private View viewDisarm;

  private View viewFortify;

  private View viewAlarm;

  public WindowMagnetismActivity_ViewBinding(final WindowMagnetismActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_window_magnetism, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_window_magnetism_icon, "field 'deviceIcon'", ImageView.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_window_magnetism_state, "field 'deviceState'", TextView.class);
    target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_window_magnetism_battery, "field 'deviceBattery'", TextView.class);
    target.deviceDefend = Utils.findRequiredViewAsType(source, R.id.tv_window_magnetism_defend, "field 'deviceDefend'", TextView.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_window_magnetism, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_window_magnetism_defend_on, "method 'onViewClicked'");
    viewFortify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_window_magnetism_defend_off, "method 'onViewClicked'");
    viewDisarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_window_magnetism_clear_alarm, "method 'onViewClicked'");
    viewAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WindowMagnetismActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.deviceIcon = null;
    target.deviceState = null;
    target.deviceBattery = null;
    target.deviceDefend = null;
    target.clDeviceOfflineTips = null;

    viewFortify.setOnClickListener(null);
    viewFortify = null;
    viewDisarm.setOnClickListener(null);
    viewDisarm = null;
    viewAlarm.setOnClickListener(null);
    viewAlarm = null;
  }
}
