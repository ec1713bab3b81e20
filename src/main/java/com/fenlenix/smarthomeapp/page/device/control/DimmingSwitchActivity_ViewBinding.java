/*
 * Binds DimmingSwitchActivity's action bar and offline banner fields to views inside a given root
 * view, and nulls them again on unbind.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DimmingSwitchActivity_ViewBinding implements Unbinder {
    private DimmingSwitchActivity target;

    public DimmingSwitchActivity_ViewBinding(DimmingSwitchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name is used in that error message.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_dimming_switch, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_dimming_switch, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        DimmingSwitchActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;
    }
}
