/*
 * Binds the icon and text views of ResetDeviceActivity's layout to its fields and sends taps on
 * the done button to onViewClicked; unbind clears those fields and removes the listener. The
 * button has no field on the activity, so resetDoneView is the only reference unbind has to detach
 * it.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class ResetDeviceActivity_ViewBinding implements Unbinder {
    private ResetDeviceActivity target;

    private View resetDoneView;

    public ResetDeviceActivity_ViewBinding(final ResetDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.imgResetDevice = Utils.findRequiredViewAsType(source, R.id.img_reset_device, "field 'imgResetDevice'", ImageView.class);
        target.tvResetDevice = Utils.findRequiredViewAsType(source, R.id.tv_reset_device, "field 'tvResetDevice'", TextView.class);
        // The done button is looked up only to attach the listener, so its error message names the
        // method rather than a field.
        view = Utils.findRequiredView(source, R.id.btn_reset_done, "method 'onViewClicked'");
        resetDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ResetDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgResetDevice = null;
        target.tvResetDevice = null;

        resetDoneView.setOnClickListener(null);
        resetDoneView = null;
    }
}
