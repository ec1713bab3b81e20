/*
 * Connects the fragment's two RecyclerView fields to the views with ids rv_room_device_left and
 * rv_room_device_right inside source. Each lookup is required and typed. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.fenlenix.smarthomeapp.page.device.roomdevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class RoomDeviceFragment_ViewBinding implements Unbinder {
  private RoomDeviceFragment target;

  public RoomDeviceFragment_ViewBinding(RoomDeviceFragment target, View source) {
    this.target = target;

    target.rvRoomDeviceLeft = Utils.findRequiredViewAsType(source, R.id.rv_room_device_left, "field 'rvRoomDeviceLeft'", RecyclerView.class);
    target.rvRoomDeviceRight = Utils.findRequiredViewAsType(source, R.id.rv_room_device_right, "field 'rvRoomDeviceRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomDeviceLeft = null;
    target.rvRoomDeviceRight = null;
  }
}
