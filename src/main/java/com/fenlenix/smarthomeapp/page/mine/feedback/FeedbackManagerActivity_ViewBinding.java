/*
 * Binds FeedbackManagerActivity's action bar and list to views found in the source view, and
 * unbind nulls both fields again. No click listeners are set here; the activity registers its own.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FeedbackManagerActivity_ViewBinding implements Unbinder {
  private FeedbackManagerActivity target;

  public FeedbackManagerActivity_ViewBinding(FeedbackManagerActivity target, View source) {
    this.target = target;

    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommon, "field 'actionBarCommon'", ActionBarCommon.class);
    target.rvFeedbackManager = Utils.findRequiredViewAsType(source, R.id.rv_feedback_manager, "field 'rvFeedbackManager'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackManagerActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.rvFeedbackManager = null;
  }
}
