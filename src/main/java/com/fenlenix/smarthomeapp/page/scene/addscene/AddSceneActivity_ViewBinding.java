/*
 * Sends clicks on the scene, timer and "and" buttons of AddSceneActivity to its single
 * onViewClicked handler, which tells them apart by view id. Each listener is debounced, so a rapid
 * second tap is dropped rather than starting a second scene. unbind detaches all three listeners
 * and throws if called again.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class AddSceneActivity_ViewBinding implements Unbinder {
  private AddSceneActivity target;

  /**
   * The three view fields keep the buttons only so unbind can remove their listeners.
   */
  private View view2131362849;

  private View view2131362888;

  private View view2131362817;

  public AddSceneActivity_ViewBinding(AddSceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this button, so all three ids must exist in activity_add_scene.
    view = Utils.findRequiredView(source, R.id.btn_scene_type, "method 'onViewClicked'");
    view2131362849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timer_type, "method 'onViewClicked'");
    view2131362888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_and_type, "method 'onViewClicked'");
    view2131362817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362849.setOnClickListener(null);
    view2131362849 = null;
    view2131362888.setOnClickListener(null);
    view2131362888 = null;
    view2131362817.setOnClickListener(null);
    view2131362817 = null;
  }
}
