/*
 * Attaches the two views the activity uses to its fields and detaches them again. The constructor
 * must run before those fields are read, and unbind may run once only.
 */
package com.fenlenix.smarthomeapp.page.main.setcommondevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetCommonDeviceActivity_ViewBinding implements Unbinder {
  private SetCommonDeviceActivity target;

  public SetCommonDeviceActivity_ViewBinding(SetCommonDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_set_common_device, "field 'actionBarCommon'", ActionBarCommon.class);
    target.rvSetCommonDevice = Utils.findRequiredViewAsType(source, R.id.rvSetCommonDevice, "field 'rvSetCommonDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetCommonDeviceActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.rvSetCommonDevice = null;
  }
}
