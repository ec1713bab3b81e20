// Stand-in for the FogCloud mDNS SDK: finds nothing unless told; the devices on the LAN are read from the
// system property "smarthome.lan.mdns", a JSON array of TXT records.
package io.fogcloud.sdk.mdns.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fogcloud.sdk.mdns.helper.MDNSErrCode;
import io.fogcloud.sdk.mdns.helper.SearchDeviceCallBack;

import org.json.JSONArray;
import org.json.JSONException;

public class MDNS {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable search;

    public MDNS(Context context) {
    }

    public void startSearchDevices(String serviceName, SearchDeviceCallBack callback) {
        stop();
        String told = System.getProperty("smarthome.lan.mdns");
        if (told == null) {
            return;
        }
        search = () -> {
            search = null;
            try {
                callback.onDevicesFind(MDNSErrCode.MDNS_CODE, new JSONArray(told));
            } catch (JSONException e) {
                callback.onFailure(1, e.getMessage());
            }
        };
        handler.post(search);
    }

    public void stopSearchDevices(SearchDeviceCallBack callback) {
        stop();
        callback.onSuccess(0, "stopped");
    }

    private void stop() {
        if (search != null) {
            handler.removeCallbacks(search);
            search = null;
        }
    }
}
