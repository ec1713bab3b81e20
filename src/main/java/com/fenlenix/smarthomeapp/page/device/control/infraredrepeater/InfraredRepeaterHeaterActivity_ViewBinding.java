/*
 * Binds InfraredRepeaterHeaterActivity to its layout. The round menu, title bar and offline banner
 * go into the activity's fields, and the two heater buttons get click listeners that pass the
 * clicked view to onViewClicked(View). The menu view gets no listener here, because the activity
 * attaches its own. unbind clears everything once and throws if called again.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InfraredRepeaterHeaterActivity_ViewBinding implements Unbinder {
  private InfraredRepeaterHeaterActivity target;

  private View heaterButton1;

  private View heaterButton2;

  public InfraredRepeaterHeaterActivity_ViewBinding(InfraredRepeaterHeaterActivity target,
      View source) {
    this.target = target;

    View view;
    // Typed lookup, so a layout with a different widget class under this id fails here instead of
    // at first use.
    target.dlInfraredRepeaterHeater = Utils.findRequiredViewAsType(source, R.id.dl_infrared_repeater_heater, "field 'dlInfraredRepeaterHeater'", DLRoundMenuView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_heater, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_heater, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // Both buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.heater_button_1, "method 'onViewClicked'");
    heaterButton1 = view;
    // This listener drops further clicks on any debounced view until the main thread re-enables
    // clicking after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heater_button_2, "method 'onViewClicked'");
    heaterButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is set to null before the clearing, so a second call fails at the check. Listeners are
   * removed so the views drop their reference to the activity.
   */
  @Override
  public void unbind() {
    InfraredRepeaterHeaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlInfraredRepeaterHeater = null;
    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    heaterButton1.setOnClickListener(null);
    heaterButton1 = null;
    heaterButton2.setOnClickListener(null);
    heaterButton2 = null;
  }
}
