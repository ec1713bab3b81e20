/*
 * Binds InfraredRepeaterFanActivity to its layout. The title bar and offline banner go into the
 * activity's fields, and each of the five fan buttons gets a click listener that passes the
 * clicked view to onViewClicked(View). The button views are kept here only so unbind can remove
 * their listeners. All lookups are required, so a layout missing any of these ids fails in the
 * constructor. unbind may run only once.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InfraredRepeaterFanActivity_ViewBinding implements Unbinder {
  private InfraredRepeaterFanActivity target;

  private View fanButton3;

  private View fanButton4;

  private View fanButton5;

  private View fanButton1;

  private View fanButton2;

  public InfraredRepeaterFanActivity_ViewBinding(InfraredRepeaterFanActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_fan, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_fan, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.fan_button_3, "method 'onViewClicked'");
    fanButton3 = view;
    // This listener drops further clicks on any debounced view until the main thread re-enables
    // clicking after this one, then hands the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_button_4, "method 'onViewClicked'");
    fanButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_button_5, "method 'onViewClicked'");
    fanButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_button_1, "method 'onViewClicked'");
    fanButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_button_2, "method 'onViewClicked'");
    fanButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls the two activity fields,
   * then detaches and drops each button listener so the views stop referencing the activity.
   */
  @Override
  public void unbind() {
    InfraredRepeaterFanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so that the check above catches any later call.
    this.target = null;

    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    fanButton3.setOnClickListener(null);
    fanButton3 = null;
    fanButton4.setOnClickListener(null);
    fanButton4 = null;
    fanButton5.setOnClickListener(null);
    fanButton5 = null;
    fanButton1.setOnClickListener(null);
    fanButton1 = null;
    fanButton2.setOnClickListener(null);
    fanButton2 = null;
  }
}
