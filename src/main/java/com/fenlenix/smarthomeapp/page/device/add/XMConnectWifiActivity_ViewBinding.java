/*
 * Fills XMConnectWifiActivity's three view fields from the inflated layout and routes clicks on
 * btn_connect_wifi through a DebouncingOnClickListener to onViewClicked. Each lookup throws an
 * exception naming the field when its view is missing or of the wrong type. unbind undoes every
 * binding.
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

public class XMConnectWifiActivity_ViewBinding implements Unbinder {

    private XMConnectWifiActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View sourceView;

    public XMConnectWifiActivity_ViewBinding(final XMConnectWifiActivity activity, View source) {
        target = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_connect_wifi, "field 'btnConnectWifi' and method 'onViewClicked'");
        activity.btnConnectWifi = Utils.castView(view, R.id.btn_connect_wifi, "field 'btnConnectWifi'", Button.class);
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.stvConnectWifi = Utils.findRequiredViewAsType(source, R.id.stv_connect_wifi, "field 'stvConnectWifi'", SuperTextView.class);
        activity.stvSetWifiFailedTips = Utils.findRequiredViewAsType(source, R.id.stv_set_wifi_failed_tips, "field 'stvSetWifiFailedTips'", TextView.class);
    }

    @Override
    public void unbind() {
        XMConnectWifiActivity activity = this.target;
        // target is nulled below, so a second unbind throws instead of clearing the fields again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        activity.btnConnectWifi = null;
        activity.stvConnectWifi = null;
        activity.stvSetWifiFailedTips = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
