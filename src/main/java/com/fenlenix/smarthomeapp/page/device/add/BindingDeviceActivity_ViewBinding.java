/*
 * Attaches BindingDeviceActivity's view fields and its single click handler to the inflated
 * layout, and detaches them again in unbind. The constructor looks up each required id under
 * source and casts it into the target's field. For the four clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the activity's fields and
 * removes the listeners, so the views no longer hold the activity.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

public class BindingDeviceActivity_ViewBinding implements Unbinder {
  private BindingDeviceActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners. btnSubmit has no
   * field on the activity, so submitView is its only reference.
   */
  private View deviceNameView;

  private View deviceRoomView;

  private View deviceFindView;

  private View submitView;

  public BindingDeviceActivity_ViewBinding(final BindingDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.stvDeviceName, "field 'stvDeviceName' and method 'onViewClicked'");
    target.stvDeviceName = Utils.castView(view, R.id.stvDeviceName, "field 'stvDeviceName'", SuperTextView.class);
    deviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvDeviceRoom, "field 'stvDeviceRoom' and method 'onViewClicked'");
    target.stvDeviceRoom = Utils.castView(view, R.id.stvDeviceRoom, "field 'stvDeviceRoom'", SuperTextView.class);
    deviceRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are fields only and get no click listener.
    target.stvBindingDeviceCommon = Utils.findRequiredViewAsType(source, R.id.stvBindingDeviceCommon, "field 'stvBindingDeviceCommon'", SuperTextView.class);
    target.stvBindingDeviceMac = Utils.findRequiredViewAsType(source, R.id.stvBindingDeviceMac, "field 'stvBindingDeviceMac'", SuperTextView.class);
    target.stvBindingDeviceSoftVersion = Utils.findRequiredViewAsType(source, R.id.stvBindingDeviceSoftVersion, "field 'stvBindingDeviceSoftVersion'", SuperTextView.class);
    target.stvBindingDeviceHardVersion = Utils.findRequiredViewAsType(source, R.id.stvBindingDeviceHardVersion, "field 'stvBindingDeviceHardVersion'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stvBindingDeviceFind, "field 'stvBindingDeviceFind' and method 'onViewClicked'");
    target.stvBindingDeviceFind = Utils.castView(view, R.id.stvBindingDeviceFind, "field 'stvBindingDeviceFind'", SuperTextView.class);
    deviceFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindingDeviceActivity target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so a repeated call always hits the guard
    // above.
    this.target = null;

    target.stvDeviceName = null;
    target.stvDeviceRoom = null;
    target.stvBindingDeviceCommon = null;
    target.stvBindingDeviceMac = null;
    target.stvBindingDeviceSoftVersion = null;
    target.stvBindingDeviceHardVersion = null;
    target.stvBindingDeviceFind = null;

    deviceNameView.setOnClickListener(null);
    deviceNameView = null;
    deviceRoomView.setOnClickListener(null);
    deviceRoomView = null;
    deviceFindView.setOnClickListener(null);
    deviceFindView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
