/*
 * Connects the casement switch screen to its layout. The action bar and offline banner are looked
 * up by id into the activity's fields. The open, close and stop buttons each get a debounced click
 * listener that calls onViewClicked, which chooses the command by view id. Each button view is
 * kept so unbind can clear its listener; unbind nulls the fields and throws if called again.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class CasementSwitchActivity_ViewBinding implements Unbinder {
    private CasementSwitchActivity target;

    /**
     * Held only so unbind can detach the listeners; all three are set in the constructor.
     */
    private View openButtonView;
    private View closeButtonView;
    private View stopButtonView;

    public CasementSwitchActivity_ViewBinding(CasementSwitchActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_casement_switch, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_casement_switch, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_casement_switch_open, "method 'onViewClicked'");
        openButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_casement_switch_close, "method 'onViewClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_casement_switch_stop, "method 'onViewClicked'");
        stopButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CasementSwitchActivity target = this.target;
        // target is nulled before the views are cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;

        // Clearing the listeners drops the anonymous listeners that capture the activity.
        openButtonView.setOnClickListener(null);
        openButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        stopButtonView.setOnClickListener(null);
        stopButtonView = null;
    }
}
