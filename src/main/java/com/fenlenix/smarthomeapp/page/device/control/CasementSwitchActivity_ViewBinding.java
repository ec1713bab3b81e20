package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds the title and offline tip, and routes all three buttons to onViewClicked.
 * DebouncingOnClickListener suppresses rapid repeat taps.
 */
public class CasementSwitchActivity_ViewBinding implements Unbinder {
    private CasementSwitchActivity target;

    private View openButtonView;
    private View closeButtonView;
    private View stopButtonView;

    public CasementSwitchActivity_ViewBinding(CasementSwitchActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, 2131361874, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, 2131362078, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, 2131362287, "method 'onViewClicked'");
        // Each button is kept so unbind can detach its listener.
        openButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362286, "method 'onViewClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362288, "method 'onViewClicked'");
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
        // unbind works once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;

        // Removing the listeners drops the references the anonymous listeners hold to target.
        openButtonView.setOnClickListener(null);
        openButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        stopButtonView.setOnClickListener(null);
        stopButtonView = null;
    }
}
