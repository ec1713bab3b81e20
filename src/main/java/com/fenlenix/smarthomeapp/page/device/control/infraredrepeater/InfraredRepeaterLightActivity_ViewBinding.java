/*
 * Binds InfraredRepeaterLightActivity to its layout. The title bar and offline banner go into the
 * activity's fields, and both light buttons get debounced click listeners that pass the clicked
 * view to onViewClicked(View). The button views are kept here so unbind can detach them. A missing
 * id fails in the constructor.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InfraredRepeaterLightActivity_ViewBinding implements Unbinder {
  private InfraredRepeaterLightActivity target;

  private View lightButton1;

  private View lightButton2;

  public InfraredRepeaterLightActivity_ViewBinding(InfraredRepeaterLightActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_light, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_light, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.light_button_1, "method 'onViewClicked'");
    lightButton1 = view;
    // Debounced: clicks on any debounced view are dropped until the main thread re-enables
    // clicking after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_button_2, "method 'onViewClicked'");
    lightButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if already unbound. Otherwise it nulls the activity fields and
   * removes both listeners so the views stop referencing the activity.
   */
  @Override
  public void unbind() {
    InfraredRepeaterLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    lightButton1.setOnClickListener(null);
    lightButton1 = null;
    lightButton2.setOnClickListener(null);
    lightButton2 = null;
  }
}
