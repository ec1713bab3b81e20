/*
 * Connects a SmokeSensorActivity to its views. Each required view is found by id and stored in the
 * activity's fields. The reset and mute views get debouncing click listeners that forward to
 * onViewClicked. unbind undoes all of this once.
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

public class SmokeSensorActivity_ViewBinding implements Unbinder {
  private SmokeSensorActivity target;

  /**
   * Kept only so that unbind can detach their listeners.
   */
  private View viewReset;

  private View viewResumeMute;

  public SmokeSensorActivity_ViewBinding(final SmokeSensorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, when the id is absent from the source view or
    // the view has another type.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarSmoke, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.deviceIconSmoke, "field 'deviceIcon'", ImageView.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.deviceStateSmoke, "field 'deviceState'", TextView.class);
    target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.deviceBatterySmoke, "field 'deviceBattery'", TextView.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.clDeviceOfflineTipsSmoke, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    viewReset = view;
    // Debouncing filters near-simultaneous repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resumeMute, "method 'onViewClicked'");
    viewResumeMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmokeSensorActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.deviceIcon = null;
    target.deviceState = null;
    target.deviceBattery = null;
    target.clDeviceOfflineTips = null;

    // Removing the listeners drops their reference to the activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewResumeMute.setOnClickListener(null);
    viewResumeMute = null;
  }
}
