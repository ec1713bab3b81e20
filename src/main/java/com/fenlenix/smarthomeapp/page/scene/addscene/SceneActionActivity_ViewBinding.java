/*
 * Binds SceneActionActivity's recycler view from the inflated layout, throwing if it is missing,
 * and clears it on unbind; a second unbind throws.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class SceneActionActivity_ViewBinding implements Unbinder {
  private SceneActionActivity target;

  public SceneActionActivity_ViewBinding(SceneActionActivity target, View source) {
    this.target = target;

    target.rvSceneAction = Utils.findRequiredViewAsType(source, R.id.rv_scene_action, "field 'rvSceneAction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSceneAction = null;
  }
}
