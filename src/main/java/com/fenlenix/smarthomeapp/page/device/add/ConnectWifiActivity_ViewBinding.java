/*
 * Binds ConnectWifiActivity's button and two text views from the layout, and sends debounced
 * clicks on the button to onViewClicked. unbind clears the fields and removes that listener, and
 * throws if it is called twice.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

public class ConnectWifiActivity_ViewBinding implements Unbinder {
  private ConnectWifiActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View connectWifiView;

  public ConnectWifiActivity_ViewBinding(final ConnectWifiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConnectWifi, "field 'btnConnectWifi' and method 'onViewClicked'");
    target.btnConnectWifi = Utils.castView(view, R.id.btnConnectWifi, "field 'btnConnectWifi'", Button.class);
    connectWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvConnectWifi = Utils.findRequiredViewAsType(source, R.id.stvConnectWifi, "field 'stvConnectWifi'", SuperTextView.class);
    target.stvSetWifiFailedTips = Utils.findRequiredViewAsType(source, R.id.stvSetWifiFailedTips, "field 'stvSetWifiFailedTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectWifiActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConnectWifi = null;
    target.stvConnectWifi = null;
    target.stvSetWifiFailedTips = null;

    connectWifiView.setOnClickListener(null);
    connectWifiView = null;
  }
}
