/*
 * ButterKnife binding that finds the RecyclerView by id when the activity is bound and clears the
 * field on unbind.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.rvMessageCenter = Utils.findRequiredViewAsType(source, R.id.rv_message_center, "field 'rvMessageCenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageCenter = null;
  }
}
