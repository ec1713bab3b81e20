// Stand-in for the XM camera SDK: listener for camera list and status changes.
package com.xm.lib.funsdk.support;

import com.xm.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceListener {
    void onDeviceListChanged();

    void onDeviceStatusChanged(FunDevice funDevice);

    void onDeviceAddedSuccess();

    void onDeviceAddedFailed(Integer errCode);

    void onDeviceRemovedSuccess();

    void onDeviceRemovedFailed(Integer errCode);

    void onAPDeviceListChanged();

    void onLanDeviceListChanged();
}
