/*
 * Wires the schedule setting screen's views and click handlers. The constructor looks up four
 * views by id under source, stores them in the activity's fields, and sends clicks on the time and
 * temperature rows to onViewClicked through debouncing listeners. unbind undoes this by clearing
 * the fields and listeners and dropping the target, and a second call throws
 * IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FloorHeatingScheduleSettingActivity_ViewBinding implements Unbinder {
    private FloorHeatingScheduleSettingActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View timeClickView;
    private View tempClickView;

    public FloorHeatingScheduleSettingActivity_ViewBinding(final FloorHeatingScheduleSettingActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_common, "field 'actionBarCommon'", ActionBarCommon.class);
        target.stvSettingSwitch = Utils.findRequiredViewAsType(source, R.id.stv_setting_switch, "field 'stvSettingSwitch'", SuperTextView.class);
        // One lookup serves both the field and the click handler; the description string names
        // both for the error raised when the view is absent.
        View view = Utils.findRequiredView(source, R.id.stv_setting_time, "field 'stvSettingTime' and method 'onViewClicked'");
        target.stvSettingTime = Utils.castView(view, R.id.stv_setting_time, "field 'stvSettingTime'", SuperTextView.class);
        timeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_setting_temp, "field 'stvSettingTemp' and method 'onViewClicked'");
        target.stvSettingTemp = Utils.castView(view, R.id.stv_setting_temp, "field 'stvSettingTemp'", SuperTextView.class);
        tempClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FloorHeatingScheduleSettingActivity target = this.target;
        // target is nulled on the first unbind, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.stvSettingSwitch = null;
        target.stvSettingTime = null;
        target.stvSettingTemp = null;

        timeClickView.setOnClickListener(null);
        timeClickView = null;
        tempClickView.setOnClickListener(null);
        tempClickView = null;
    }
}
