/*
 * Binds AccessConnectActivity's tips TextView and routes Next clicks to onViewClicked through a
 * debouncing listener; unbind clears the field and the listener and may run only once.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class AccessConnectActivity_ViewBinding implements Unbinder {
  private AccessConnectActivity target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View nextView;

  public AccessConnectActivity_ViewBinding(final AccessConnectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not a TextView.
    target.tvAccessConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_access_connect_tips, "field 'tvAccessConnectTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccessConnectActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccessConnectTips = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
