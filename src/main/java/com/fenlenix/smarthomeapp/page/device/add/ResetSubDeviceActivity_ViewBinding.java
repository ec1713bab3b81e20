/*
 * Binds the icon and text views of ResetSubDeviceActivity's layout to its fields and nulls them in
 * unbind. No click listeners are attached, so unbind has nothing to detach. Binding throws if
 * either id is missing or has the wrong view type, and a second unbind throws
 * IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class ResetSubDeviceActivity_ViewBinding implements Unbinder {
    private ResetSubDeviceActivity target;

    public ResetSubDeviceActivity_ViewBinding(ResetSubDeviceActivity target, View source) {
        this.target = target;

        target.imgResetSubDevice = Utils.findRequiredViewAsType(source, R.id.img_reset_sub_device, "field 'imgResetSubDevice'", ImageView.class);
        target.tvResetSubDevice = Utils.findRequiredViewAsType(source, R.id.tv_reset_sub_device, "field 'tvResetSubDevice'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetSubDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgResetSubDevice = null;
        target.tvResetSubDevice = null;
    }
}
