/*
 * Connects InfraredRepeaterProjectorActivity to its layout. The constructor fills the activity's
 * three view fields from source and routes each of the four projector buttons to
 * target.onViewClicked through a DebouncingOnClickListener. It keeps each button in a field so
 * unbind can detach it later. unbind may run once: it drops the target, nulls the activity's view
 * fields and removes every click listener.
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

public class InfraredRepeaterProjectorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private InfraredRepeaterProjectorActivity target;

  /**
   * This field and the three below hold the clicked buttons only so unbind can remove their
   * listeners.
   */
  private View view2131362380;

  private View view2131362377;

  private View view2131362382;

  private View view2131362381;

  public InfraredRepeaterProjectorActivity_ViewBinding(final InfraredRepeaterProjectorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here rather than as a later null.
    target.dlInfraredRepeaterProjector = Utils.findRequiredViewAsType(source, R.id.dl_infrared_repeater_projector, "field 'dlInfraredRepeaterProjector'", DLRoundMenuView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_projector, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_projector, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // The same local view is reused for each button; the field copy keeps each one reachable for
    // unbind.
    view = Utils.findRequiredView(source, R.id.projector_button_source, "method 'onViewClicked'");
    view2131362380 = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so one
    // tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.projector_button_back, "method 'onViewClicked'");
    view2131362377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.projector_button_on, "method 'onViewClicked'");
    view2131362382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.projector_button_off, "method 'onViewClicked'");
    view2131362381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InfraredRepeaterProjectorActivity target = this.target;
    // A second unbind fails fast instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call trips the guard above.
    this.target = null;

    target.dlInfraredRepeaterProjector = null;
    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released activity.
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
    view2131362377.setOnClickListener(null);
    view2131362377 = null;
    view2131362382.setOnClickListener(null);
    view2131362382 = null;
    view2131362381.setOnClickListener(null);
    view2131362381 = null;
  }
}
