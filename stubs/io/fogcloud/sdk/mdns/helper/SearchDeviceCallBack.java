// Stand-in for the FogCloud mDNS SDK: search callbacks; override the ones needed.
package io.fogcloud.sdk.mdns.helper;

import org.json.JSONArray;

public class SearchDeviceCallBack {
    public void onSuccess(int code, String message) {
    }

    public void onFailure(int code, String message) {
    }

    /**
     * Each device is a JSON object of its TXT record ("MAC", "Type", "IP", optional "soft_ver", "hard_ver").
     */
    public void onDevicesFind(int code, JSONArray devices) {
    }
}
