/*
 * Wires the views of EasyLinkConnectWifiActivity's layout into its fields and routes taps on the
 * connect button to onViewClicked, then undoes all of it in unbind. The constructor needs the
 * inflated layout as source. unbind may run only once, because a second call finds target null and
 * throws IllegalStateException.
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

public class EasyLinkConnectWifiActivity_ViewBinding implements Unbinder {
    private EasyLinkConnectWifiActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same button it was attached to.
     */
    private View connectWifiView;

    public EasyLinkConnectWifiActivity_ViewBinding(final EasyLinkConnectWifiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnConnectWifi, "field 'btnConnectWifi' and method 'onViewClicked'");
        target.btnConnectWifi = Utils.castView(view, R.id.btnConnectWifi, "field 'btnConnectWifi'", Button.class);
        connectWifiView = view;
        // The debouncing listener filters rapid repeat taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.stvConnectWifi = Utils.findRequiredViewAsType(source, R.id.stvConnectWifi, "field 'stvConnectWifi'", SuperTextView.class);
        target.stvSetWifiFailedTips = Utils.findRequiredViewAsType(source, R.id.stvSetWifiFailedTips, "field 'stvSetWifiFailedTips'", TextView.class);
    }

    @Override
    public void unbind() {
        EasyLinkConnectWifiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConnectWifi = null;
        target.stvConnectWifi = null;
        target.stvSetWifiFailedTips = null;

        connectWifiView.setOnClickListener(null);
        connectWifiView = null;
    }
}
