/*
 * Binds the action bar and the offline banner by id from the given root into the activity's
 * fields, and unbind clears them again. Each lookup fails if its view is missing or of another
 * type.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AFDDActivity_ViewBinding implements Unbinder {
    private AFDDActivity target;

    public AFDDActivity_ViewBinding(AFDDActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_afdd, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_afdd, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AFDDActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;
    }
}
