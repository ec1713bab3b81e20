/*
 * Binds SceneDeviceFragment's recycler view from the inflated layout, throwing if it is missing,
 * and nulls it on unbind, where a second call throws.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class SceneDeviceFragment_ViewBinding implements Unbinder {
  private SceneDeviceFragment target;

  public SceneDeviceFragment_ViewBinding(SceneDeviceFragment target, View source) {
    this.target = target;

    target.rvSceneDevice = Utils.findRequiredViewAsType(source, R.id.rv_scene_device, "field 'rvSceneDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSceneDevice = null;
  }
}
