/*
 * Wires the learning screen: three views go straight into the activity's fields, and the add-key
 * button is both stored in its field and given a click listener that calls onViewClicked. unbind
 * clears all four fields and detaches the listener, so the button holds no reference to the
 * finished activity.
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
 * Binds the title bar, the offline tips, the key list and the add-key button.
 */
public class InfraredLearnActivity_ViewBinding implements Unbinder {
    private InfraredLearnActivity target;

    /**
     * The same view as target.btnAddKey, kept here so unbind can still remove its listener after
     * that field is nulled.
     */
    private View addKeyView;

    public InfraredLearnActivity_ViewBinding(final InfraredLearnActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_learn, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_learn, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        target.rvInfraredLearn = Utils.findRequiredViewAsType(source, R.id.rv_infrared_learn, "field 'rvInfraredLearn'", RecyclerView.class);
        // The quoted text names both uses so a missing view is reported for the field and the
        // method together.
        addKeyView = Utils.findRequiredView(source, R.id.btn_add_key, "field 'btnAddKey' and method 'onViewClicked'");
        target.btnAddKey = addKeyView;
        // The debouncing listener ignores further taps until the main thread has run its next
        // posted task, so a double tap opens one add-key prompt.
        addKeyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InfraredLearnActivity target = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;
        target.rvInfraredLearn = null;
        target.btnAddKey = null;

        addKeyView.setOnClickListener(null);
        addKeyView = null;
    }
}
