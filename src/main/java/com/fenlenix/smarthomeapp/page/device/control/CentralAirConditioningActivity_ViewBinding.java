/*
 * Fills the activity's view fields by looking up each id in source and checking its type. It then
 * connects the buttons to onViewClicked through debouncing listeners. The constructor must run
 * before the activity touches any bound field, and unbind() undoes both steps.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds the activity's views and routes all six buttons to onViewClicked; unbind() must run once
 * to release them.
 */
public class CentralAirConditioningActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() sets it to null, and that null is how a second call is
   * detected.
   */
  private CentralAirConditioningActivity target;

  private View tempMinusView;

  private View tempPlusView;

  private View modeView;

  private View powerOnView;

  private View powerOffView;

  private View speedView;

  /**
   * Each lookup passes a string naming the field or method, which goes into the error raised when
   * a required view is missing or has the wrong type.
   */
  public CentralAirConditioningActivity_ViewBinding(final CentralAirConditioningActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBar_common, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tvActualTemperature = Utils.findRequiredViewAsType(source, R.id.tvActualTemperature, "field 'tvActualTemperature'", TextView.class);
    target.tvSettingTemperature = Utils.findRequiredViewAsType(source, R.id.tvSettingTemperature, "field 'tvSettingTemperature'", TextView.class);
    target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tvOnOff, "field 'tvOnOff'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.clDeviceFaultTips = Utils.findRequiredViewAsType(source, R.id.clDeviceFaultTips, "field 'clDeviceFaultTips'", ConstraintLayout.class);
    target.tvDeviceFaultTips = Utils.findRequiredViewAsType(source, R.id.tvDeviceFaultTips, "field 'tvDeviceFaultTips'", TextView.class);
    // Each button view is kept in a field so unbind() can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnTempMinus, "method 'onViewClicked'");
    tempMinusView = view;
    // onViewClicked switches on the view id, so the same forwarding body serves every button.
    // doClick passes the clicked view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTempPlus, "method 'onViewClicked'");
    tempPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMode, "method 'onViewClicked'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpeed, "method 'onViewClicked'");
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPowerOn, "method 'onViewClicked'");
    powerOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPowerOff, "method 'onViewClicked'");
    powerOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all eight view fields on the activity, then removes each button's listener before
   * dropping its reference. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CentralAirConditioningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a call to unbind() that re-enters during
    // cleanup fails fast.
    this.target = null;

    target.actionBarCommon = null;
    target.tvActualTemperature = null;
    target.tvSettingTemperature = null;
    target.tvOnOff = null;
    target.tvMode = null;
    target.tvSpeed = null;
    target.clDeviceFaultTips = null;
    target.tvDeviceFaultTips = null;

    // Listeners are removed before the references are dropped. This leaves the buttons without
    // listeners that still reach the activity through target.
    tempMinusView.setOnClickListener(null);
    tempMinusView = null;
    tempPlusView.setOnClickListener(null);
    tempPlusView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    powerOnView.setOnClickListener(null);
    powerOnView = null;
    powerOffView.setOnClickListener(null);
    powerOffView = null;
  }
}
