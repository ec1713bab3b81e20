/*
 * Looks up the grid by id in the given root view and stores it in the fragment's rvAllDevice
 * field; unbind later clears that field. A missing or wrongly typed view makes the lookup fail.
 */
package com.fenlenix.smarthomeapp.page.device.alldevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class AllDeviceFragment_ViewBinding implements Unbinder {
    private AllDeviceFragment target;

    public AllDeviceFragment_ViewBinding(AllDeviceFragment target, View source) {
        this.target = target;

        target.rvAllDevice = Utils.findRequiredViewAsType(source, R.id.rv_all_device, "field 'rvAllDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllDeviceFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAllDevice = null;
    }
}
