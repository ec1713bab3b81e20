/*
 * Wires the voice assistant screen: the title bar, icon and offline banner go into the activity's
 * fields, and both power buttons call the activity's onViewClicked, which tells them apart by view
 * id. unbind undoes each step, and a second call throws.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class VoiceAssistantActivity_ViewBinding implements Unbinder {
    private VoiceAssistantActivity target;

    /**
     * The two buttons are kept only so unbind can detach their listeners.
     */
    private View onView;
    private View offView;

    public VoiceAssistantActivity_ViewBinding(final VoiceAssistantActivity target, View source) {
        this.target = target;

        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_voice_assistant, "field 'actionBarCommon'", ActionBarCommon.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_voice_assistant_icon, "field 'deviceIcon'", ImageView.class);
        target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_offline_tips_voice_assistant, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
        onView = Utils.findRequiredView(source, R.id.btn_voice_assistant_on, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores further taps until the main thread has run its
        // next posted task, so a quick double tap reaches onViewClicked once.
        onView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        offView = Utils.findRequiredView(source, R.id.btn_voice_assistant_off, "method 'onViewClicked'");
        // Same handler as the on button; onViewClicked switches on the view id to choose the
        // command.
        offView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceAssistantActivity target = this.target;
        // Nulling target first makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCommon = null;
        target.deviceIcon = null;
        target.clDeviceOfflineTips = null;

        // Removing the listeners stops the buttons from holding a reference to the finished
        // activity.
        onView.setOnClickListener(null);
        onView = null;
        offView.setOnClickListener(null);
        offView = null;
    }
}
