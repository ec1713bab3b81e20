/*
 * Connects a GatewayActivity to its layout by looking up seven required views by id and assigning
 * them to the activity's fields, and routes clicks on the enable panel to onViewClicked. The
 * clicked view is kept here so unbind can remove its listener; unbind clears everything once and
 * throws on a second call.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class GatewayActivity_ViewBinding implements Unbinder {
  private GatewayActivity target;

  /**
   * Kept only to detach the click listener in unbind.
   */
  private View viewEnable;

  public GatewayActivity_ViewBinding(final GatewayActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_gateway, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_gateway_icon, "field 'deviceIcon'", ImageView.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_gateway_state, "field 'deviceState'", TextView.class);
    target.clControl = Utils.findRequiredViewAsType(source, R.id.cl_control, "field 'clControl'", ConstraintLayout.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.barVolume = Utils.findRequiredViewAsType(source, R.id.bar_volume, "field 'barVolume'", SeekBar.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_gateway, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // The description text is used in the exception thrown when cl_enable is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.cl_enable, "method 'onViewClicked'");
    viewEnable = view;
    // Debounced so a burst of taps in quick succession is reduced to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the check above.
    this.target = null;

    target.actionBarCommon = null;
    target.deviceIcon = null;
    target.deviceState = null;
    target.clControl = null;
    target.tvVolume = null;
    target.barVolume = null;
    target.clDeviceOfflineTips = null;

    viewEnable.setOnClickListener(null);
    viewEnable = null;
  }
}
