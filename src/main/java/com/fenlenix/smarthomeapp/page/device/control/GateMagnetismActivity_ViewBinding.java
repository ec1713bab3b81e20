/*
 * Connects a GateMagnetismActivity to its layout: the constructor finds six required views by id,
 * casts them and stores them in the activity's fields, then hooks three clickable views to the
 * activity's onViewClicked. The three clickable views are kept in this object so unbind can detach
 * their listeners later. unbind must be called at most once; it clears the activity's view fields
 * and the listeners, and a second call throws.
 */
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

public class GateMagnetismActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private GateMagnetismActivity target;

  private View viewDisarm;

  private View viewFortify;

  private View viewAlarm;

  public GateMagnetismActivity_ViewBinding(final GateMagnetismActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_gate_magnetism, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_gate_magnetism_icon, "field 'deviceIcon'", ImageView.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_gate_magnetism_state, "field 'deviceState'", TextView.class);
    target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_device_battery, "field 'deviceBattery'", TextView.class);
    target.deviceDefend = Utils.findRequiredViewAsType(source, R.id.tv_device_defend, "field 'deviceDefend'", TextView.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_gate_magnetism, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // A missing id makes the lookup throw with this description, so the layout must contain all
    // three clickable views.
    view = Utils.findRequiredView(source, R.id.device_defend_on, "method 'onViewClicked'");
    viewFortify = view;
    // The debouncing listener drops rapid repeat clicks; all three buttons forward the clicked
    // view itself, so the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_defend_off, "method 'onViewClicked'");
    viewDisarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_check_alarm, "method 'onViewClicked'");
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
    GateMagnetismActivity target = this.target;
    // Guards against a second unbind, since the click view fields below would already be null.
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
