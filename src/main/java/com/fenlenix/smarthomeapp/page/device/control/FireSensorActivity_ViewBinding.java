/*
 * Binds FireSensorActivity's views and sends clicks on its reset and mute buttons to
 * onViewClicked, which chooses the action by view id. The two buttons are kept in fields so unbind
 * can detach their listeners. unbind may be called only once.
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

public class FireSensorActivity_ViewBinding implements Unbinder {
    private FireSensorActivity target;

    /**
     * Kept only so unbind can remove these buttons' click listeners.
     */
    private View resetButton;
    private View muteButton;

    public FireSensorActivity_ViewBinding(FireSensorActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_fire_sensor, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_sensor_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceState = Utils.findRequiredViewAsType(source, R.id.tv_fire_sensor_state, "field 'deviceState'", TextView.class);
        target.deviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_fire_sensor_battery, "field 'deviceBattery'", TextView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_fire_sensor, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        // A plain existence check is enough here, because the button is used only as a click
        // source and is never stored on the activity.
        resetButton = Utils.findRequiredView(source, R.id.btn_fire_sensor_reset, "method 'onViewClicked'");
        // The debouncing listener ignores a click that lands right after another bound click, so a
        // quick double tap sends one command rather than two.
        resetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        muteButton = Utils.findRequiredView(source, R.id.btn_fire_sensor_mute, "method 'onViewClicked'");
        muteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        FireSensorActivity target = this.target;
        // Clearing target before the rest makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.deviceState = null;
        target.deviceBattery = null;
        target.clDeviceOfflineTips = null;

        // Removing the listeners drops the anonymous classes that capture target, so later taps on
        // these buttons no longer reach the activity.
        resetButton.setOnClickListener(null);
        resetButton = null;
        muteButton.setOnClickListener(null);
        muteButton = null;
    }
}
