/*
 * Binds SceneDeviceActivity's tab layout and pager from the inflated layout, and each lookup
 * throws if its view is missing or of another type. unbind nulls both fields and throws on a
 * second call.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.smarthomeapp.R;

public class SceneDeviceActivity_ViewBinding implements Unbinder {
  private SceneDeviceActivity target;

  public SceneDeviceActivity_ViewBinding(SceneDeviceActivity target, View source) {
    this.target = target;

    target.tlSceneDevice = Utils.findRequiredViewAsType(source, R.id.tl_scene_device, "field 'tlSceneDevice'", TabLayout.class);
    target.vpSceneDevice = Utils.findRequiredViewAsType(source, R.id.vp_scene_device, "field 'vpSceneDevice'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SceneDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSceneDevice = null;
    target.vpSceneDevice = null;
  }
}
