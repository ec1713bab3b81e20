/*
 * Binds AddFeedbackActivity's view fields by resource ID and routes clicks on the feedback type
 * view to onViewClicked. unbind later clears those fields and the listener.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
  private AddFeedbackActivity target;

  private View viewStvFeedbackType;

  /**
   * Each lookup throws if the ID is missing from the layout or the view has the wrong type, naming
   * the field in the message.
   */
  public AddFeedbackActivity_ViewBinding(final AddFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_add_feedback, "field 'actionBarCommon'", ActionBarCommon.class);
    target.etFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.et_feedback_title, "field 'etFeedbackTitle'", EditText.class);
    target.tvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    // The type view is found once, then used both as the field and as the click target. It is kept
    // in viewStvFeedbackType so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.stv_feedback_type, "field 'stvFeedbackType' and method 'onViewClicked'");
    target.stvFeedbackType = Utils.castView(view, R.id.stv_feedback_type, "field 'stvFeedbackType'", SuperTextView.class);
    viewStvFeedbackType = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFeedbackImage = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'rvFeedbackImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFeedbackActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.etFeedbackTitle = null;
    target.tvTitleLength = null;
    target.etFeedbackContent = null;
    target.tvContentLength = null;
    target.stvFeedbackType = null;
    target.rvFeedbackImage = null;

    // The listener is removed so the view no longer holds a reference to the activity after
    // unbinding.
    viewStvFeedbackType.setOnClickListener(null);
    viewStvFeedbackType = null;
  }
}
