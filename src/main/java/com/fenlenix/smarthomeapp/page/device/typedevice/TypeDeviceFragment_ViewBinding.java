/*
 * Finds the two RecyclerViews by id in the given root view and assigns them to the fragment's
 * fields. unbind nulls both fields.
 */
package com.fenlenix.smarthomeapp.page.device.typedevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class TypeDeviceFragment_ViewBinding implements Unbinder {
  private TypeDeviceFragment target;

  public TypeDeviceFragment_ViewBinding(TypeDeviceFragment target, View source) {
    this.target = target;

    target.rvTypeDeviceLeft = Utils.findRequiredViewAsType(source, R.id.rv_type_device_left, "field 'rvTypeDeviceLeft'", RecyclerView.class);
    target.rvTypeDeviceRight = Utils.findRequiredViewAsType(source, R.id.rv_type_device_right, "field 'rvTypeDeviceRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypeDeviceFragment target = this.target;
    // A second unbind call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypeDeviceLeft = null;
    target.rvTypeDeviceRight = null;
  }
}
