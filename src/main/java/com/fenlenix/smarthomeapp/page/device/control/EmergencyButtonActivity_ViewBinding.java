/*
 * Binds EmergencyButtonActivity's action bar, icon, battery text and offline banner to views found
 * inside a given root view. unbind nulls them again and may be called only once.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EmergencyButtonActivity_ViewBinding implements Unbinder {
    private EmergencyButtonActivity target;

    public EmergencyButtonActivity_ViewBinding(EmergencyButtonActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type; the quoted field
        // name appears in that error.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_emergency_button, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_emergency_button_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_emergency_button_battery, "field 'deviceBattery'", TextView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_emergency_button, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        EmergencyButtonActivity target = this.target;
        // A second unbind reaches this throw, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity holds no view references after unbind.
        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.deviceBattery = null;
        target.clDeviceOfflineTips = null;
    }
}
