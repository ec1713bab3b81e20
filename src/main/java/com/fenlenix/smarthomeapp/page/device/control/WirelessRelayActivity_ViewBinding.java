/*
 * Wires the wireless relay screen: the title bar, icon, state text and offline banner go into the
 * activity's fields, and the enable row calls the activity's onViewClicked. unbind clears the
 * fields and detaches the listener, and throws if called a second time.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class WirelessRelayActivity_ViewBinding implements Unbinder {
    private WirelessRelayActivity target;

    /**
     * Kept only so unbind can remove the row's listener.
     */
    private View enableView;

    public WirelessRelayActivity_ViewBinding(final WirelessRelayActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_wireless_relay, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_wireless_relay_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_wireless_relay_state, "field 'deviceState'", TextView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_wireless_relay, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        enableView = Utils.findRequiredView(source, R.id.cl_wireless_relay_enable, "method 'onViewClicked'");
        // The debouncing listener ignores further taps until the main thread has run its next
        // posted task, so a double tap reaches onViewClicked once.
        enableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WirelessRelayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail loudly.
        this.target = null;

        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.deviceState = null;
        target.clDeviceOfflineTips = null;

        // Detaching the listener stops the row from holding a reference to the finished activity.
        enableView.setOnClickListener(null);
        enableView = null;
    }
}
