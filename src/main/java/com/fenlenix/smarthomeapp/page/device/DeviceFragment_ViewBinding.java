/*
 * Connects DeviceFragment to its layout. It finds the tab layout and the pager by id, assigns them
 * to the fragment's fields, and routes clicks on the add icon to onViewClicked through a
 * debouncing listener. unbind reverses this once; a second call throws.
 */
package com.fenlenix.smarthomeapp.page.device;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.smarthomeapp.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View addView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or has another view type; the quoted string names
    // the field in that error.
    target.tlDevice = Utils.findRequiredViewAsType(source, R.id.tl_device, "field 'tlDevice'", TabLayout.class);
    target.vpDevice = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vpDevice'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlDevice = null;
    target.vpDevice = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
