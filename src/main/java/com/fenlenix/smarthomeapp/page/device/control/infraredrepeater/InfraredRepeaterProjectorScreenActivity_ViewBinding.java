/*
 * Binds InfraredRepeaterProjectorScreenActivity to its layout. It fills the title-bar and
 * offline-banner fields and routes the up and down buttons to target.onViewClicked through
 * debouncing listeners. Both buttons are kept so unbind can detach them. unbind may run once; a
 * second call throws.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InfraredRepeaterProjectorScreenActivity_ViewBinding implements Unbinder {
  private InfraredRepeaterProjectorScreenActivity target;

  /**
   * Kept only for unbind, like view2131362378 below.
   */
  private View view2131362379;

  private View view2131362378;

  public InfraredRepeaterProjectorScreenActivity_ViewBinding(
      final InfraredRepeaterProjectorScreenActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_projector_screen, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_projector_screen, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.projector_screen_button_up, "method 'onViewClicked'");
    view2131362379 = view;
    // Repeat taps that come too fast are filtered, so one tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.projector_screen_button_down, "method 'onViewClicked'");
    view2131362378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InfraredRepeaterProjectorScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the guard above.
    this.target = null;

    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    // Detaching the listeners stops the buttons from calling into the released activity.
    view2131362379.setOnClickListener(null);
    view2131362379 = null;
    view2131362378.setOnClickListener(null);
    view2131362378 = null;
  }
}
