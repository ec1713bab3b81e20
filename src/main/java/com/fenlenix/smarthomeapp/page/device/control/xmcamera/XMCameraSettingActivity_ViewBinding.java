/*
 * Connects the activity's seven SuperTextView fields to views in the inflated layout and sends
 * clicks on the format row to onViewClicked through ButterKnife's debouncing listener. unbind
 * reverses this: it nulls the fields, removes the click listener, and may run only once per
 * binding.
 */
package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import com.fenlenix.smarthomeapp.R;

public class XMCameraSettingActivity_ViewBinding implements Unbinder {
    private XMCameraSettingActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View formatSdCardView;

    public XMCameraSettingActivity_ViewBinding(final XMCameraSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.stvStateLight = Utils.findRequiredViewAsType(source, R.id.stv_state_light, "field 'stvStateLight'", SuperTextView.class);
        target.stvVoiceTip = Utils.findRequiredViewAsType(source, R.id.stv_voice_tip, "field 'stvVoiceTip'", SuperTextView.class);
        target.stvMotionDetection = Utils.findRequiredViewAsType(source, R.id.stv_motion_detection, "field 'stvMotionDetection'", SuperTextView.class);
        target.stvLensMask = Utils.findRequiredViewAsType(source, R.id.stv_lens_mask, "field 'stvLensMask'", SuperTextView.class);
        target.stvFlip = Utils.findRequiredViewAsType(source, R.id.stv_flip, "field 'stvFlip'", SuperTextView.class);
        target.stvMirror = Utils.findRequiredViewAsType(source, R.id.stv_mirror, "field 'stvMirror'", SuperTextView.class);
        // The format row is first fetched as a plain View, so one reference serves both the typed
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.stv_format_sd_card, "field 'stvFormatSDCard' and method 'onViewClicked'");
        target.stvFormatSDCard = Utils.castView(view, R.id.stv_format_sd_card, "field 'stvFormatSDCard'", SuperTextView.class);
        formatSdCardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before it forwards one to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        XMCameraSettingActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stvStateLight = null;
        target.stvVoiceTip = null;
        target.stvMotionDetection = null;
        target.stvLensMask = null;
        target.stvFlip = null;
        target.stvMirror = null;
        target.stvFormatSDCard = null;

        formatSdCardView.setOnClickListener(null);
        formatSdCardView = null;
    }
}
