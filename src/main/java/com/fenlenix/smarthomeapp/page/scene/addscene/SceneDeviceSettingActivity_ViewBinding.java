/*
 * Binds the activity's three annotated views from the inflated layout and sends clicks on the
 * delay row to onViewClicked, while unbind reverses all of this. Required-view lookups fail during
 * construction if an id is missing from the layout. The delay view is kept so that unbind can
 * detach its listener.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SceneDeviceSettingActivity_ViewBinding implements Unbinder {
  private SceneDeviceSettingActivity target;

  private View delayTimeView;

  public SceneDeviceSettingActivity_ViewBinding(final SceneDeviceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommon, "field 'actionBarCommon'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.stv_delayTime, "field 'stvDelayTime' and method 'onViewClicked'");
    target.stvDelayTime = Utils.castView(view, R.id.stv_delayTime, "field 'stvDelayTime'", SuperTextView.class);
    delayTimeView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a double
    // tap opens only one delay picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvDeviceSetting = Utils.findRequiredViewAsType(source, R.id.rv_deviceSetting, "field 'rvDeviceSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceSettingActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.stvDelayTime = null;
    target.rvDeviceSetting = null;

    // Removing the listener drops its captured reference to the activity.
    delayTimeView.setOnClickListener(null);
    delayTimeView = null;
  }
}
