/*
 * Binds the RecyclerView of ReplaceDeviceActivity's layout to its rvReplaceDevice field and clears
 * it in unbind. A second unbind finds target null and throws IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class ReplaceDeviceActivity_ViewBinding implements Unbinder {
    private ReplaceDeviceActivity target;

    public ReplaceDeviceActivity_ViewBinding(ReplaceDeviceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or if the view is not a
        // RecyclerView.
        target.rvReplaceDevice = Utils.findRequiredViewAsType(source, R.id.rv_replace_device, "field 'rvReplaceDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReplaceDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReplaceDevice = null;
    }
}
