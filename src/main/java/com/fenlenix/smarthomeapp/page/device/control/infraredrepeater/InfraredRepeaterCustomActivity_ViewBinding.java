/*
 * Fills the three view fields of InfraredRepeaterCustomActivity from the inflated layout and
 * clears them again on unbind. It attaches no listeners, because that activity sets its own in
 * code. Each lookup is required and typed, so a missing id or a different widget class fails in
 * the constructor.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InfraredRepeaterCustomActivity_ViewBinding implements Unbinder {
  private InfraredRepeaterCustomActivity target;

  public InfraredRepeaterCustomActivity_ViewBinding(InfraredRepeaterCustomActivity target,
      View source) {
    this.target = target;

    target.rvRemoteControllerCustom = Utils.findRequiredViewAsType(source, R.id.rv_remote_controller_custom, "field 'rvRemoteControllerCustom'", RecyclerView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_custom, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_custom, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null before the fields
   * are cleared.
   */
  @Override
  public void unbind() {
    InfraredRepeaterCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRemoteControllerCustom = null;
    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;
  }
}
