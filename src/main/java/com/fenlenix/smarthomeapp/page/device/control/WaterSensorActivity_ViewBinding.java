/*
 * Wires the water sensor screen: the title bar, icon, state text, battery text and offline banner
 * go into the activity's fields, and the clear-alarm button calls the activity's onViewClicked.
 * unbind reverses every step and throws if called twice.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class WaterSensorActivity_ViewBinding implements Unbinder {
    private WaterSensorActivity target;

    /**
     * Kept only so unbind can remove the button's listener.
     */
    private View clearAlarmButton;

    public WaterSensorActivity_ViewBinding(final WaterSensorActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_water_sensor, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_water_sensor_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_water_sensor_state, "field 'deviceState'", TextView.class);
        target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_water_sensor_battery, "field 'deviceBattery'", TextView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_water_sensor, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        clearAlarmButton = Utils.findRequiredView(source, R.id.btn_water_sensor_clear_alarm, "method 'onViewClicked'");
        // The debouncing listener ignores further taps until the main thread has run its next
        // posted task, so a double tap reaches onViewClicked once.
        clearAlarmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WaterSensorActivity target = this.target;
        // Nulling target first makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.deviceState = null;
        target.deviceBattery = null;
        target.clDeviceOfflineTips = null;

        // Detaching the listener stops the button from holding a reference to the finished
        // activity.
        clearAlarmButton.setOnClickListener(null);
        clearAlarmButton = null;
    }
}
