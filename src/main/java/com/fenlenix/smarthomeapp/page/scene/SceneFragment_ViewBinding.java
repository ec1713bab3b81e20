/*
 * Connects SceneFragment's tab layout, pager and add-scene button to the inflated layout, and
 * routes button clicks through a debouncing listener to onViewClicked. unbind reverses this once,
 * and a second call throws.
 */
package com.fenlenix.smarthomeapp.page.scene;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.smarthomeapp.R;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  /**
   * Keeps the add-scene button so unbind can detach its click listener.
   */
  private View view2131362277;

  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view id is missing or of the wrong type, so the layout must
    // contain all three views.
    target.tlScene = Utils.findRequiredViewAsType(source, R.id.tl_scene, "field 'tlScene'", TabLayout.class);
    target.vpScene = Utils.findRequiredViewAsType(source, R.id.vp_scene, "field 'vpScene'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibtn_add_scene, "method 'onViewClicked'");
    view2131362277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tlScene = null;
    target.vpScene = null;

    view2131362277.setOnClickListener(null);
    view2131362277 = null;
  }
}
