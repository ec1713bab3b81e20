/*
 * Binds FeedbackDetailActivity's header, list and handling layout to views found in the source
 * view. It routes clicks on the delete and reply buttons to onViewClicked through
 * DebouncingOnClickListener. unbind reverses all of this, nulling the fields and detaching both
 * listeners.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on this button.
   */
  private View deleteView;

  private View replyView;

  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    target.stvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.stv_feedback_title, "field 'stvFeedbackTitle'", SuperTextView.class);
    target.rvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.rv_feedback_content, "field 'rvFeedbackContent'", RecyclerView.class);
    target.clFeedbackHandle = Utils.findRequiredViewAsType(source, R.id.cl_feedback_handle, "field 'clFeedbackHandle'", ConstraintLayout.class);
    View view;
    // ButterKnife's required lookup throws when the id is missing from the source view, so both
    // button ids must stay in the layout; the description string names the member in that error.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reply, "method 'onViewClicked'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A second unbind throws instead of running again, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvFeedbackTitle = null;
    target.rvFeedbackContent = null;
    target.clFeedbackHandle = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
