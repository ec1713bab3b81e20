/*
 * Connects the alarm control screen to its layout. It looks up the action bar, icon, state and
 * battery text views and the offline banner by id and stores them in the activity's fields. It
 * also attaches click listeners to the on and off buttons; both call onViewClicked, which tells
 * them apart by view id. The button views are kept so unbind can detach their listeners; unbind
 * clears every field and may run only once.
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

public class AudibleVisualActivity_ViewBinding implements Unbinder {
    private AudibleVisualActivity target;

    /**
     * Held only so that unbind can remove the listeners set on these buttons.
     */
    private View onButtonView;
    private View offButtonView;

    public AudibleVisualActivity_ViewBinding(AudibleVisualActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_audible_visual, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_audible_visual_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_audible_visual_state, "field 'deviceState'", TextView.class);
        target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_audible_visual_battery, "field 'deviceBattery'", TextView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_audible_visual, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_audible_visual_on, "method 'onViewClicked'");
        onButtonView = view;
        // The debouncing listener drops clicks that arrive before its posted reset runs, so a fast
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_audible_visual_off, "method 'onViewClicked'");
        offButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AudibleVisualActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.deviceState = null;
        target.deviceBattery = null;
        target.clDeviceOfflineTips = null;

        // Removing the listeners drops the anonymous listeners that capture the activity.
        this.onButtonView.setOnClickListener(null);
        this.onButtonView = null;
        this.offButtonView.setOnClickListener(null);
        this.offButtonView = null;
    }
}
