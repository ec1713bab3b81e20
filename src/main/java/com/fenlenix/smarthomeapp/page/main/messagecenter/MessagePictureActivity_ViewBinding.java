/*
 * ButterKnife binding for MessagePictureActivity: on bind it finds the action bar and the picture
 * view by id and assigns them to the activity's fields, and unbind clears both fields.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MessagePictureActivity_ViewBinding implements Unbinder {
  private MessagePictureActivity target;

  public MessagePictureActivity_ViewBinding(MessagePictureActivity target, View source) {
    this.target = target;

    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common, "field 'actionBarCommon'", ActionBarCommon.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessagePictureActivity target = this.target;
    // Clearing target first means a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.imgPicture = null;
  }
}
