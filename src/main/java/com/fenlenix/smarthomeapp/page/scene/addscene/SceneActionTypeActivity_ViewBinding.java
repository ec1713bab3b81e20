/*
 * Routes clicks on the two buttons of SceneActionTypeActivity to its onViewClicked, which branches
 * on view id. Clicks pass through a debouncing listener, so a quick double tap opens only one
 * screen. unbind removes both listeners and throws if called twice.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class SceneActionTypeActivity_ViewBinding implements Unbinder {
  private SceneActionTypeActivity target;

  /**
   * These fields hold the buttons only so unbind can detach them.
   */
  private View view2131362851;

  private View view2131362852;

  public SceneActionTypeActivity_ViewBinding(SceneActionTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such button.
    view = Utils.findRequiredView(source, R.id.btn_action_type, "method 'onViewClicked'");
    view2131362851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_type, "method 'onViewClicked'");
    view2131362852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneActionTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362851.setOnClickListener(null);
    view2131362851 = null;
    view2131362852.setOnClickListener(null);
    view2131362852 = null;
  }
}
