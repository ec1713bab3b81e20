/*
 * Binds the action bar and offline tips panel of a NormalJackActivity by required id lookups and
 * clears both in unbind; there are no click listeners to detach.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class NormalJackActivity_ViewBinding implements Unbinder {
  private NormalJackActivity target;

  public NormalJackActivity_ViewBinding(NormalJackActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_normal_jack, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_normal_jack, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NormalJackActivity target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;
  }
}
