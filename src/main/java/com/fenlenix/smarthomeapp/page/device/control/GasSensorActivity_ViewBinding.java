/*
 * Wires the gas sensor screen's views and click handlers. The constructor stores five views looked
 * up by id under source in the activity's fields, and sends clicks on the current-alarm and mute
 * views to onViewClicked through debouncing listeners. unbind clears the fields and listeners and
 * drops the target, and a second call throws IllegalStateException.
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

public class GasSensorActivity_ViewBinding implements Unbinder {
    private GasSensorActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners; they are not fields of the
     * activity.
     */
    private View resetClickView;
    private View muteClickView;

    public GasSensorActivity_ViewBinding(final GasSensorActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBar_common, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceState = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'deviceState'", TextView.class);
        target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.device_battery, "field 'deviceBattery'", TextView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        // These two views are looked up only for their clicks, so the description string names
        // just the method.
        View view = Utils.findRequiredView(source, R.id.device_current_alarm, "method 'onViewClicked'");
        resetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_mute, "method 'onViewClicked'");
        muteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GasSensorActivity target = this.target;
        // target is nulled on the first unbind, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.deviceState = null;
        target.deviceBattery = null;
        target.clDeviceOfflineTips = null;

        resetClickView.setOnClickListener(null);
        resetClickView = null;
        muteClickView.setOnClickListener(null);
        muteClickView = null;
    }
}
