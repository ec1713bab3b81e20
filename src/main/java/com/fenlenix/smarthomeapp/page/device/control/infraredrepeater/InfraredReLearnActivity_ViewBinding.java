/*
 * Attaches the re-learn screen's views to its activity. The constructor looks up the title bar,
 * the offline-tips layout and the key list in the source view and stores them in the activity's
 * package-visible fields, and unbind sets those fields back to null. unbind works once per
 * binding: a second call finds target already null and throws.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds the title bar, the offline tips and the key list.
 */
public class InfraredReLearnActivity_ViewBinding implements Unbinder {
    private InfraredReLearnActivity target;

    public InfraredReLearnActivity_ViewBinding(InfraredReLearnActivity target, View source) {
        this.target = target;

        // Each lookup throws during construction if the id is missing from the layout or the view
        // is not of the given class.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_re_learn, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_re_learn, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        target.rvInfraredReLearn = Utils.findRequiredViewAsType(source, R.id.rv_infrared_re_learn, "field 'rvInfraredReLearn'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InfraredReLearnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;
        target.rvInfraredReLearn = null;
    }
}
