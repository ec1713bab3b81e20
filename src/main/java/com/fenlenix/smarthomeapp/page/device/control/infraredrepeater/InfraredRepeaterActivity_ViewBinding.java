/*
 * Attaches the repeater screen's views to its activity and routes the add button's clicks to
 * onViewClicked. The constructor stores three required views in the activity's fields and keeps
 * the button in addView. unbind may run only once; it nulls the fields and detaches the click
 * listener.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds the title bar, the offline tips, the remote list and the add button.
 */
public class InfraredRepeaterActivity_ViewBinding implements Unbinder {
    private InfraredRepeaterActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View addView;

    public InfraredRepeaterActivity_ViewBinding(final InfraredRepeaterActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_repeater, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_repeater, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        target.rvInfraredRemote = Utils.findRequiredViewAsType(source, R.id.rv_infrared_remote, "field 'rvInfraredRemote'", RecyclerView.class);
        addView = Utils.findRequiredView(source, R.id.btn_add_remote_controller, "method 'onViewClicked'");
        // Butter Knife's debouncing listener drops a rapid repeat click before it reaches doClick.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InfraredRepeaterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;
        target.rvInfraredRemote = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        addView.setOnClickListener(null);
        addView = null;
    }
}
