// Stand-in for the XM camera SDK: the phone's current Wi-Fi as the SDK sees it.
package com.xm.lib.funsdk.support;

import android.content.Context;
import android.net.wifi.WifiManager;

public class DeviceWifiManager {
    private final Context context;

    DeviceWifiManager(Context context) {
        this.context = context;
    }

    /**
     * Gateway of the current Wi-Fi as a dotted address, "0.0.0.0" when unknown.
     */
    public String getGatewayIp() {
        WifiManager wifiManager = context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null || wifiManager.getDhcpInfo() == null ? 0 : wifiManager.getDhcpInfo().gateway;
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
