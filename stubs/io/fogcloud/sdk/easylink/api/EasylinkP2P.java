// Stand-in for the FogCloud EasyLink SDK: Wi-Fi provisioning; a stand-in device takes the Wi-Fi and reports itself.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class EasylinkP2P {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pairing;

    public EasylinkP2P(Context context) {
    }

    /**
     * On the main looper the device answers onSuccess(0, {"MAC", "soft_ver", "hard_ver"}); its MAC follows
     * from the SSID. An empty SSID fails.
     */
    public void startEasyLink(EasyLinkParams params, EasyLinkCallBack callback) {
        cancel();
        pairing = () -> {
            pairing = null;
            if (params.ssid == null || params.ssid.isEmpty()) {
                callback.onFailure(1, "no ssid");
                return;
            }
            try {
                JSONObject device = new JSONObject();
                // The MAC comes from a name-based UUID of the SSID, so one SSID always gives the
                // same address; the real SDK reports the MAC of the device that answers.
                device.put("MAC", macOf(params.ssid));
                device.put("soft_ver", "1.0.0");
                device.put("hard_ver", "1.0");
                callback.onSuccess(0, device.toString());
            } catch (JSONException e) {
                callback.onFailure(1, e.getMessage());
            }
        };
        handler.post(pairing);
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        cancel();
        callback.onSuccess(0, "stopped");
    }

    private void cancel() {
        if (pairing != null) {
            handler.removeCallbacks(pairing);
            pairing = null;
        }
    }

    private static String macOf(String ssid) {
        UUID id = UUID.nameUUIDFromBytes(ssid.getBytes());
        long bits = id.getMostSignificantBits();
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                mac.append(':');
            }
            mac.append(String.format(Locale.ENGLISH, "%02X", (bits >> (8 * i)) & 0xff));
        }
        return mac.toString();
    }
}
