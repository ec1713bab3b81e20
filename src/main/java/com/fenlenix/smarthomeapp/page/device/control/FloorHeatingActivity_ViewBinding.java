/*
 * Connects FloorHeatingActivity's annotated fields and click handler to its layout. The
 * constructor finds each view in source, stores the six bound views in the activity, and gives
 * each of the six buttons a DebouncingOnClickListener that forwards to onViewClicked. The button
 * references are kept here so unbind can detach their listeners and drop the views; unbind works
 * once, after which target is null.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FloorHeatingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected and rejected.
     */
    private FloorHeatingActivity target;

    /**
     * Kept only so unbind can remove each button's listener and release the view.
     */
    private View viewTempDown;
    private View viewTempUp;
    private View viewOn;
    private View viewOff;
    private View viewSchedule;
    private View viewTimedOff;

    public FloorHeatingActivity_ViewBinding(final FloorHeatingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is of another type; the
        // quoted text names the field in that error.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common, "field 'actionBarCommon'", ActionBarCommon.class);
        target.tvActualTemperature = Utils.findRequiredViewAsType(source, R.id.tv_actual_temperature, "field 'tvActualTemperature'", TextView.class);
        target.tvSettingTemperature = Utils.findRequiredViewAsType(source, R.id.tv_setting_temperature, "field 'tvSettingTemperature'", TextView.class);
        target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tv_on_off, "field 'tvOnOff'", TextView.class);
        target.clDeviceFaultTips = Utils.findRequiredViewAsType(source, R.id.cl_device_fault_tips, "field 'clDeviceFaultTips'", ConstraintLayout.class);
        target.tvDeviceFaultTips = Utils.findRequiredViewAsType(source, R.id.tv_device_fault_tips, "field 'tvDeviceFaultTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_temp_down, "method 'onViewClicked'");
        viewTempDown = view;
        // DebouncingOnClickListener suppresses repeated rapid clicks, so a quick double tap on a
        // button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_temp_up, "method 'onViewClicked'");
        viewTempUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_on, "method 'onViewClicked'");
        viewOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_off, "method 'onViewClicked'");
        viewOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_schedule, "method 'onViewClicked'");
        viewSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_timed_off, "method 'onViewClicked'");
        viewTimedOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's bound fields and the button listeners, so no anonymous listener keeps
     * a reference to the activity; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        FloorHeatingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is nulled before the fields are cleared, any later call fails at the
        // check above.
        this.target = null;

        target.actionBarCommon = null;
        target.tvActualTemperature = null;
        target.tvSettingTemperature = null;
        target.tvOnOff = null;
        target.clDeviceFaultTips = null;
        target.tvDeviceFaultTips = null;

        viewTempDown.setOnClickListener(null);
        viewTempDown = null;
        viewTempUp.setOnClickListener(null);
        viewTempUp = null;
        viewOn.setOnClickListener(null);
        viewOn = null;
        viewOff.setOnClickListener(null);
        viewOff = null;
        viewSchedule.setOnClickListener(null);
        viewSchedule = null;
        viewTimedOff.setOnClickListener(null);
        viewTimedOff = null;
    }
}
