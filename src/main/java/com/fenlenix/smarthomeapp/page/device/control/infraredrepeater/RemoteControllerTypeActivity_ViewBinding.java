/*
 * Binds the activity's RecyclerView field to its layout view, throwing if the id is missing or the
 * view has another type, and nulls it again on unbind.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class RemoteControllerTypeActivity_ViewBinding implements Unbinder {
  private RemoteControllerTypeActivity target;

  public RemoteControllerTypeActivity_ViewBinding(RemoteControllerTypeActivity target,
      View source) {
    this.target = target;

    target.rvRemoteControllerType = Utils.findRequiredViewAsType(source, R.id.rv_remote_controller_type, "field 'rvRemoteControllerType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemoteControllerTypeActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRemoteControllerType = null;
  }
}
