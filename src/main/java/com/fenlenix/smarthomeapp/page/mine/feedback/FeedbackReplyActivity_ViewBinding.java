/*
 * Binds FeedbackReplyActivity's action bar, text field, length label and picture list to views
 * found in the source view, and unbind nulls all four fields.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FeedbackReplyActivity_ViewBinding implements Unbinder {
  private FeedbackReplyActivity target;

  public FeedbackReplyActivity_ViewBinding(FeedbackReplyActivity target, View source) {
    this.target = target;

    // The view id is actionBarCommonReply while the field is named actionBarCommon, so a rename in
    // the layout must keep this id.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommonReply, "field 'actionBarCommon'", ActionBarCommon.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_contentLength, "field 'tvContentLength'", TextView.class);
    target.rvFeedbackImage = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'rvFeedbackImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackReplyActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.etFeedbackContent = null;
    target.tvContentLength = null;
    target.rvFeedbackImage = null;
  }
}
