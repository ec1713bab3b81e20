/*
 * Connects a PIRSensorActivity to its views. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also gives the mute, arm and disarm views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this exactly
 * once, clearing the activity's fields and removing the listeners.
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

public class PIRSensorActivity_ViewBinding implements Unbinder {
  private PIRSensorActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View viewDefendOn;

  private View viewDefendOff;

  private View viewMute;

  public PIRSensorActivity_ViewBinding(final PIRSensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field in its message, when the id is absent
    // from the source view or the view has another type.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarPir, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.deviceIconPir, "field 'deviceIcon'", ImageView.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.deviceStatePir, "field 'deviceState'", TextView.class);
    target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.deviceBatteryPir, "field 'deviceBattery'", TextView.class);
    target.deviceDefend = Utils.findRequiredViewAsType(source, R.id.deviceDefend, "field 'deviceDefend'", TextView.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.clDeviceOfflineTipsPir, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.defendOn, "method 'onViewClicked'");
    viewDefendOn = view;
    // The debouncing listener filters near-simultaneous repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.defendOff, "method 'onViewClicked'");
    viewDefendOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mute, "method 'onViewClicked'");
    viewMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PIRSensorActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.deviceIcon = null;
    target.deviceState = null;
    target.deviceBattery = null;
    target.deviceDefend = null;
    target.clDeviceOfflineTips = null;

    // Removing the listeners means these views no longer hold the anonymous classes that reference
    // the activity.
    viewDefendOn.setOnClickListener(null);
    viewDefendOn = null;
    viewDefendOff.setOnClickListener(null);
    viewDefendOff = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
  }
}
