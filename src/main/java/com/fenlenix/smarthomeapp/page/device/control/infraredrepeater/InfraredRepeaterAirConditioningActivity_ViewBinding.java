/*
 * Attaches the air conditioner screen's views to its activity. The constructor stores the title
 * bar and the offline-tips layout in the activity's fields. It then looks up the thirteen key
 * buttons in id order and gives each a listener that calls onViewClicked with the clicked view,
 * which the activity's switch tells apart by id. unbind may run once; it nulls the fields and
 * detaches every button listener.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds the title bar, the offline tips and the key buttons, which all call onViewClicked.
 */
public class InfraredRepeaterAirConditioningActivity_ViewBinding implements Unbinder {
    private InfraredRepeaterAirConditioningActivity target;

    /**
     * Holds the key buttons so unbind can reach each one again.
     */
    private View[] buttons;

    public InfraredRepeaterAirConditioningActivity_ViewBinding(final InfraredRepeaterAirConditioningActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_air_conditioning, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_air_conditioning, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        // The order only decides the array positions; which key is sent depends on the view id
        // checked in onViewClicked.
        int[] ids = {
                R.id.air_conditioning_button_1,
                R.id.air_conditioning_button_2,
                R.id.air_conditioning_button_3,
                R.id.air_conditioning_button_4,
                R.id.air_conditioning_button_5,
                R.id.air_conditioning_button_6,
                R.id.air_conditioning_button_7,
                R.id.air_conditioning_button_8,
                R.id.air_conditioning_button_9,
                R.id.air_conditioning_button_10,
                R.id.air_conditioning_button_11,
                R.id.air_conditioning_button_12,
                R.id.air_conditioning_button_13
        };
        buttons = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Any missing button id throws here, before the later buttons are wired.
            buttons[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            buttons[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        InfraredRepeaterAirConditioningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.clDeviceOfflineTips = null;

        // Clearing the listeners drops their captured reference to the activity.
        for (View button : buttons) {
            button.setOnClickListener(null);
        }
        buttons = null;
    }
}
