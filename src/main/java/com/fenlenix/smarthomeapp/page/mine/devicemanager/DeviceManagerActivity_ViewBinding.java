/*
 * Binds DeviceManagerActivity's RecyclerView field from the layout and clears it on unbind. No
 * click listeners are wired here, and unbinding twice throws IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target, View source) {
    this.target = target;

    // Throws if rv_device_manager is missing or is not a RecyclerView.
    target.rvDeviceManager = Utils.findRequiredViewAsType(source, R.id.rv_device_manager, "field 'rvDeviceManager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceManager = null;
  }
}
