/*
 * Binds six views of DeviceManagerSettingActivity and wires three of them, the name, room and
 * delete rows, to its onViewClicked. unbind nulls the fields and removes the listeners, and a
 * second call throws IllegalStateException. The switch rows and the action bar get their listeners
 * in the activity itself, not here.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DeviceManagerSettingActivity_ViewBinding implements Unbinder {
  private DeviceManagerSettingActivity target;

  /**
   * Kept only so unbind can remove the listeners; delete_device has no matching field on the
   * activity.
   */
  private View viewName;

  private View viewRoom;

  private View viewDeleteDevice;

  @UiThread
  public DeviceManagerSettingActivity_ViewBinding(final DeviceManagerSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common, "field 'actionBarCommon'", ActionBarCommon.class);
    // The name and room rows are both fields and click targets, so each is found once and then
    // cast to SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_name, "field 'stvName' and method 'onViewClicked'");
    target.stvName = Utils.castView(view, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_room, "field 'stvRoom' and method 'onViewClicked'");
    target.stvRoom = Utils.castView(view, R.id.stv_room, "field 'stvRoom'", SuperTextView.class);
    viewRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switch rows and the MAC row are bound without listeners here; the activity's
    // initListeners sets up the two switch rows.
    target.stvSettingDeviceVisibility = Utils.findRequiredViewAsType(source, R.id.stv_setting_device_visibility, "field 'stvSettingDeviceVisibility'", SuperTextView.class);
    target.stvSettingDeviceCommon = Utils.findRequiredViewAsType(source, R.id.stv_setting_device_common, "field 'stvSettingDeviceCommon'", SuperTextView.class);
    target.stvMac = Utils.findRequiredViewAsType(source, R.id.stv_mac, "field 'stvMac'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_device, "method 'onViewClicked'");
    viewDeleteDevice = view;
    // The debouncing listener keeps a double tap from opening two delete confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.stvName = null;
    target.stvRoom = null;
    target.stvSettingDeviceVisibility = null;
    target.stvSettingDeviceCommon = null;
    target.stvMac = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    viewName.setOnClickListener(null);
    viewName = null;
    viewRoom.setOnClickListener(null);
    viewRoom = null;
    viewDeleteDevice.setOnClickListener(null);
    viewDeleteDevice = null;
  }
}
