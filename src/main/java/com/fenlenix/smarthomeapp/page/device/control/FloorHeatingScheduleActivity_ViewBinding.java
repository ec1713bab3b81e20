/*
 * Looks up the floor-heating schedule screen's four views in the inflated layout and stores them
 * in the activity's fields, then clears those fields again when unbind is called.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FloorHeatingScheduleActivity_ViewBinding implements Unbinder {
    private FloorHeatingScheduleActivity target;

    public FloorHeatingScheduleActivity_ViewBinding(FloorHeatingScheduleActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with an error that names the quoted field when the id is
        // absent or the view has a different type, so the layout and the activity's fields must
        // stay in step.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_floor_heating_schedule, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_floor_heating_schedule, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        target.stvScheduleSwitch = Utils.findRequiredViewAsType(source, R.id.stv_schedule_switch, "field 'stvScheduleSwitch'", SuperTextView.class);
        target.llScheduleSlots = Utils.findRequiredViewAsType(source, R.id.ll_schedule_slots, "field 'llScheduleSlots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FloorHeatingScheduleActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;
        target.stvScheduleSwitch = null;
        target.llScheduleSlots = null;
    }
}
