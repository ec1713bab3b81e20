package com.fenlenix.smarthomeapp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.main.MainActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The MQTT link to the gateway, the pushes it carries, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws IOException {
        Flow.cloud();
        gateway = GatewayStandIn.get();
    }

    /** The named extra of the last broadcast with this action, or "" when none was sent. */
    private static String broadcast(String action, String extra) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return String.valueOf(sent.get(i).getStringExtra(extra));
            }
        }
        return "";
    }

    private static MainActivity signInAndConnect() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        Flow.waitUntil("the gateway's attributes", () -> AppState.getInstance().getJsonArray() != null);
        return main;
    }

    /** The light switched on from its home-tab card: the DevCtrl reaches the gateway, whose DevAttr updates the cache and is broadcast. */
    @Test
    public void aDevCtrlReachesTheGatewayAndItsDevAttrComesBack() throws JSONException {
        MainActivity main = signInAndConnect();
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        cards.getChildAt(1).findViewById(R.id.iv_card_switch).performClick();
        Flow.waitUntil("the DevAttr broadcast", () -> broadcast("device.attr.changed", "attr").contains("\"on_off\":\"1\""));
        List<com.google.gson.JsonObject> requests = gateway.requests();
        assertEquals("DevCtrl", requests.get(requests.size() - 1).get("method").getAsString());
        assertEquals("1", gateway.attr(CloudStandIn.SWITCH_ID).get("on_off").getAsString());
        assertEquals("1", AppState.getInstance().getJsonArray().getJSONObject(0).getJSONObject("attr").getString("on_off"));
    }
}
