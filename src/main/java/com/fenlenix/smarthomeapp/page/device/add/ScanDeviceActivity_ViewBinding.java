/*
 * Looks up the three views ScanDeviceActivity needs by id and assigns them to its fields;
 * findRequiredViewAsType fails at once if a view is missing or of another type. unbind nulls those
 * fields, and a second call throws IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.zxing.client.android.ViewfinderView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ScanDeviceActivity_ViewBinding implements Unbinder {
    private ScanDeviceActivity target;

    public ScanDeviceActivity_ViewBinding(ScanDeviceActivity scanDeviceActivity, View view) {
        this.target = scanDeviceActivity;
        scanDeviceActivity.viewfinderView = Utils.findRequiredViewAsType(view, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        scanDeviceActivity.surfaceView = Utils.findRequiredViewAsType(view, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        scanDeviceActivity.actionBarCommon = Utils.findRequiredViewAsType(view, R.id.actionBarCommon, "field 'actionBarCommon'", ActionBarCommon.class);
    }

    @Override
    public void unbind() {
        ScanDeviceActivity scanDeviceActivity = this.target;
        if (scanDeviceActivity != null) {
            // Clearing target first is what sends any repeat call to the throw below.
            this.target = null;
            scanDeviceActivity.viewfinderView = null;
            scanDeviceActivity.surfaceView = null;
            scanDeviceActivity.actionBarCommon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
