/*
 * Fills AddDeviceActivity's three @BindView fields from the given source view by id, and sets them
 * back to null on unbind. Utils.findRequiredViewAsType fails when a view is missing or has another
 * type.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    target.rvAddDeviceLeft = Utils.findRequiredViewAsType(source, R.id.rv_add_device_left, "field 'rvAddDeviceLeft'", RecyclerView.class);
    target.rvAddDeviceRight = Utils.findRequiredViewAsType(source, R.id.rv_add_device_right, "field 'rvAddDeviceRight'", RecyclerView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common, "field 'actionBarCommon'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddDeviceLeft = null;
    target.rvAddDeviceRight = null;
    target.actionBarCommon = null;
  }
}
