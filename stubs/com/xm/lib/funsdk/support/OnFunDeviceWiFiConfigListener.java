// Stand-in for the XM camera SDK: listener for Wi-Fi quick config; a null device means it failed.
package com.xm.lib.funsdk.support;

import com.xm.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceWiFiConfigListener {
    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}
