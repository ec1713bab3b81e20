/*
 * Fills SetSceneTimerActivity's view fields from its layout and sends clicks on the timer row and
 * both effect period rows to its onViewClicked. Each lookup fails with an exception naming the
 * field if the view is absent or of another type. unbind nulls all six fields, removes the three
 * listeners and throws on a second call.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetSceneTimerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, and that null is how a repeated unbind is detected.
   */
  private SetSceneTimerActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View timerView;
  private View periodStartView;
  private View periodEndView;

  public SetSceneTimerActivity_ViewBinding(SetSceneTimerActivity target, View source) {
    this.target = target;

    View view;
    target.rvSceneTimerRepeat = Utils.findRequiredViewAsType(source, R.id.rv_scene_timer_repeat, "field 'rvSceneTimerRepeat'", RecyclerView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_set_scene_timer, "field 'actionBarCommon'", ActionBarCommon.class);
    // Clickable rows are found as plain views, stored, then cast, so the listener goes on the same
    // instance the field holds.
    view = Utils.findRequiredView(source, R.id.stv_scene_timer, "field 'stvSceneTimer' and method 'onViewClicked'");
    target.stvSceneTimer = Utils.castView(view, R.id.stv_scene_timer, "field 'stvSceneTimer'", SuperTextView.class);
    timerView = view;
    // Debounced, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clSceneEffectTimer = Utils.findRequiredViewAsType(source, R.id.cl_scene_effect_timer, "field 'clSceneEffectTimer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_scene_effect_period_start, "field 'stvSceneEffectPeriodStart' and method 'onViewClicked'");
    target.stvSceneEffectPeriodStart = Utils.castView(view, R.id.stv_scene_effect_period_start, "field 'stvSceneEffectPeriodStart'", SuperTextView.class);
    periodStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_scene_effect_period_end, "field 'stvSceneEffectPeriodEnd' and method 'onViewClicked'");
    target.stvSceneEffectPeriodEnd = Utils.castView(view, R.id.stv_scene_effect_period_end, "field 'stvSceneEffectPeriodEnd'", SuperTextView.class);
    periodEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets this.target be cleared before the fields are nulled.
    SetSceneTimerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvSceneTimerRepeat = null;
    target.actionBarCommon = null;
    target.stvSceneTimer = null;
    target.clSceneEffectTimer = null;
    target.stvSceneEffectPeriodStart = null;
    target.stvSceneEffectPeriodEnd = null;

    // Removing the listeners drops their reference to the activity.
    timerView.setOnClickListener(null);
    timerView = null;
    periodStartView.setOnClickListener(null);
    periodStartView = null;
    periodEndView.setOnClickListener(null);
    periodEndView = null;
  }
}
