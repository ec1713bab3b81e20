/*
 * Binds MineFragment's header row from the inflated layout and wires six clickable rows to its
 * onViewClicked, and unbind undoes both. The constructor looks up each id, throwing when a
 * required view is missing. It stores the header row into the fragment's stvUserInfo and keeps a
 * private reference to every clicked view so that unbind can detach the listeners. A binding is
 * single use: unbind nulls target, and a second call throws IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each view field is kept only so that unbind can remove its click listener.
   */
  private View viewUserInfo;

  private View viewHomeManager;

  private View viewDeviceManager;

  private View viewFeedback;

  private View viewUpdate;

  private View viewAbout;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // stv_user_info is both a bound field and a click target, so it is found once and then cast to
    // SuperTextView, and castView throws if the view is of another type.
    view = Utils.findRequiredView(source, R.id.stv_user_info, "field 'stvUserInfo' and method 'onViewClicked'");
    target.stvUserInfo = Utils.castView(view, R.id.stv_user_info, "field 'stvUserInfo'", SuperTextView.class);
    viewUserInfo = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five rows are click targets only and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_home_manager, "method 'onViewClicked'");
    viewHomeManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_manager, "method 'onViewClicked'");
    viewDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the fragment's view can still
    // be nulled after the binding marks itself cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvUserInfo = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewHomeManager.setOnClickListener(null);
    viewHomeManager = null;
    viewDeviceManager.setOnClickListener(null);
    viewDeviceManager = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
