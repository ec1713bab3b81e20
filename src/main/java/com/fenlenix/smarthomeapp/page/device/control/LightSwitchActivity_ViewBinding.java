/*
 * Connects a LightSwitchActivity to its layout: three required views are found by id and stored in
 * the activity, and the on and off buttons are wired to its onViewClicked. unbind, allowed once,
 * nulls those fields and detaches both listeners.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LightSwitchActivity_ViewBinding implements Unbinder {
  private LightSwitchActivity target;

  /**
   * The on and off button views are kept only so unbind can remove their listeners.
   */
  private View viewOn;

  private View viewOff;

  public LightSwitchActivity_ViewBinding(final LightSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_light_switch, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_light_switch_icon, "field 'deviceIcon'", ImageView.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_light_switch, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_on, "method 'onViewClicked'");
    viewOn = view;
    // Both buttons forward the clicked view, letting the activity switch on its id; the debouncing
    // wrapper suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_off, "method 'onViewClicked'");
    viewOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightSwitchActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.deviceIcon = null;
    target.clDeviceOfflineTips = null;

    viewOn.setOnClickListener(null);
    viewOn = null;
    viewOff.setOnClickListener(null);
    viewOff = null;
  }
}
