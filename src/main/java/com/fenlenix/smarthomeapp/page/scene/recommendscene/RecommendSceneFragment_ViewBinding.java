/*
 * Connects the fragment's RecyclerView field to its inflated layout. The constructor looks up the
 * required view by id, and unbind clears the field, throwing IllegalStateException if called a
 * second time.
 */
package com.fenlenix.smarthomeapp.page.scene.recommendscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class RecommendSceneFragment_ViewBinding implements Unbinder {
  private RecommendSceneFragment target;

  public RecommendSceneFragment_ViewBinding(RecommendSceneFragment target, View source) {
    this.target = target;

    target.rvRecommendScene = Utils.findRequiredViewAsType(source, R.id.rvRecommendScene, "field 'rvRecommendScene'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendSceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommendScene = null;
  }
}
