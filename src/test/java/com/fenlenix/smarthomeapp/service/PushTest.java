/*
 * Checks the app's gateway link and push handling. Each test signs in, has the gateway from
 * GatewayStandIn.get() push events or answer commands, and reads the results from the app's
 * broadcasts, the gateway's request log, the local database and the screen. signInAndConnect waits
 * for the cards and their attributes, so pushes and commands start from a loaded home. Push
 * messages are fed through PushManager.receiveTransmission, with Flow.runStartedServices called
 * before and after. HomeTabTest also uses waitForAttrs.
 */
package com.fenlenix.smarthomeapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.App;
import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.device.control.LightSwitchActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.page.splash.SplashActivity;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The MQTT link to the gateway, the pushes it carries, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A JUnit rule applied around every test method.
     */
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * UTF-8 bytes of a JSON message with title and content, fed as a raw transmission in two
     * tests.
     */
    private static final byte[] MESSAGE = "{\"title\":\"门铃\",\"content\":\"有人按门铃\"}".getBytes(StandardCharsets.UTF_8);
    private CloudStandIn cloud;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws IOException {
        cloud = Flow.cloud();
        gateway = GatewayStandIn.get();
    }

    /** The named extra of the last broadcast with this action, or "" when none was sent. */
    private static String broadcast(String action, String extra) {
        // Every broadcast the application sent, in the order Robolectric recorded them.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Walks backwards so the newest broadcast with the action wins; a matching broadcast
        // without the extra yields "null" through String.valueOf.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return String.valueOf(sent.get(i).getStringExtra(extra));
            }
        }
        return "";
    }

    private static MainActivity signInAndConnect() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        // Waits for at least two cards and for row 1 to show its room name.
        Flow.waitUntil("the cards with their rooms", () -> cards.getChildCount() > 1 && texts(cards.getChildAt(1)).contains("客厅"));
        // Row 1 is the switch card.
        waitForAttrs(cards, 1);
        return main;
    }

    /** Waits until the gateway's attributes, cached off the main thread, have reached the card (a switch does nothing before). */
    public static void waitForAttrs(RecyclerView cards, int row) {
        Flow.waitUntil("the gateway's attributes on the card", () -> {
            // Reads the adapter's private devices list, so this breaks if that field is renamed or
            // changes type.
            List<DeviceAttrBean> beans = ReflectionHelpers.getField(cards.getAdapter(), "devices");
            // size() > row guards get(row); the row counts only once its attribute object is
            // non-null.
            return beans.size() > row && beans.get(row).getAttr() != null;
        });
    }

    private long getDevAttrRequests() {
        // Counts GetDevAttr requests among all those the gateway received; every recorded request
        // must carry a method member. Used to tell whether a push made the app ask for attributes
        // again.
        return gateway.requests().stream().filter(r -> r.get("method").getAsString().equals("GetDevAttr")).count();
    }

    /**
     * Pairs run key, value, key, value: obj("a", "1", "b", "2") gives {"a":"1","b":"2"}. An odd
     * count throws ArrayIndexOutOfBoundsException, and every value is a string, so numeric members
     * are added afterwards, as the tests do.
     */
    private static JsonObject obj(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /**
     * Unlike HomeTabTest's version, every TextView counts, empty ones included, each followed by
     * "|"; the results are used only in contains() checks.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The light switched on from its home-tab card: the DevCtrl reaches the gateway, whose DevAttr updates the cache and is broadcast. */
    @Test
    public void aDevCtrlReachesTheGatewayAndItsDevAttrComesBack() throws JSONException {
        MainActivity main = signInAndConnect();
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        // Taps the switch card's toggle.
        cards.getChildAt(1).findViewById(R.id.iv_card_switch).performClick();
        // The wait ends on the attribute broadcast showing on_off 1.
        Flow.waitUntil("the DevAttr broadcast", () -> broadcast("device.attr.changed", "attr").contains("\"on_off\":\"1\""));
        List<JsonObject> requests = gateway.requests();
        // DevCtrl is the newest request the gateway holds.
        assertEquals("DevCtrl", requests.get(requests.size() - 1).get("method").getAsString());
        assertEquals("1", gateway.attr(CloudStandIn.SWITCH_ID).get("on_off").getAsString());
        // Element 0 of AppState's cached device array is the switch, now on.
        assertEquals("1", AppState.getInstance().getJsonArray().getJSONObject(0).getJSONObject("attr").getString("on_off"));
    }

    /** A DevState offline marks the device row offline and is broadcast; a command to it then fails with a toast. */
    @Test
    public void anOfflineDeviceIsMarkedAndItsCommandsFail() {
        MainActivity main = signInAndConnect();
        // Pushes state 0 for the switch.
        gateway.setState(CloudStandIn.SWITCH_ID, 0);
        Flow.waitUntil("the DevState broadcast", () -> broadcast("device.state.changed", "state").contains(CloudStandIn.SWITCH_ID));
        App app = (App) RuntimeEnvironment.getApplication();
        // The local device row stores state 2 after the push of 0.
        assertEquals(2, app.getDaoSession().getDeviceDao().load(CloudStandIn.SWITCH_ID).getState());
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        // Opens the light's control screen from its card.
        cards.getChildAt(1).findViewById(R.id.view_card_more).performClick();
        LightSwitchActivity light = Flow.next(main, LightSwitchActivity.class);
        // Turning the offline device on fails with a toast and a device.ctrl.failed broadcast
        // carrying its id.
        light.findViewById(R.id.bt_on).performClick();
        Flow.waitUntil("the failure toast", () -> light.getString(R.string.device_control_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CloudStandIn.SWITCH_ID, broadcast("device.ctrl.failed", "deviceId"));
    }

    /** A sub-device joining the gateway is broadcast as device.access.network. */
    @Test
    public void aDevAddIsBroadcast() {
        signInAndConnect();
        // Announces a new sub-device whose id is the hub id plus "02".
        gateway.devAdd(CloudStandIn.HUB_ID + "02", "003002");
        Flow.waitUntil("the DevAdd broadcast", () -> broadcast("device.access.network", "device").contains(CloudStandIn.HUB_ID + "02"));
    }

    /** A DevListNew from another phone syncs the devices again (and asks the gateway again); one from this phone does not. */
    @Test
    public void aDevListNewFromAnotherPhoneSyncsAgain() {
        MainActivity main = signInAndConnect();
        // Sign-in itself causes one GetDevAttr request, the baseline for the pushes below.
        Flow.waitUntil("the first attribute request", () -> getDevAttrRequests() == 1);
        // This phone's own identity, so the first push carries the app's own client id.
        String self = DeviceIdentity.getDeviceIdentity(main);
        gateway.push("DevListNew", obj("familyId", CloudStandIn.HOME_ID, "clientId", self));
        gateway.push("DevListNew", obj("familyId", CloudStandIn.HOME_ID, "clientId", "other-phone"));
        // The push from other-phone makes the app ask again.
        Flow.waitUntil("the second attribute request", () -> getDevAttrRequests() == 2);
        // One more wall-clock second with the count still 2 shows that the self-sent push caused
        // no request, not even a late one.
        long end = System.currentTimeMillis() + 1000;
        Flow.waitUntil("a second more", () -> System.currentTimeMillis() > end);
        assertEquals(2, getDevAttrRequests());
    }

    /** A FamilyChange 101 from another phone syncs the homes again and tells the user the device list was updated. */
    @Test
    public void aFamilyChangeSyncsAgainAndTellsTheUser() {
        MainActivity main = signInAndConnect();
        JsonObject change = obj("familyId", CloudStandIn.HOME_ID, "clientId", "other-phone");
        // event is added as a number, since obj only takes strings.
        change.addProperty("event", 101);
        gateway.push("FamilyChange", change);
        String updated = main.getString(R.string.tips_device_list_update_done);
        // The popup text is searched for anywhere in the window's views.
        Flow.waitUntil("the update popup", () -> texts(main.getWindow().getDecorView()).contains(updated));
        // The sync also asks the gateway for attributes again, making two requests in all.
        Flow.waitUntil("the devices asked for again", () -> getDevAttrRequests() == 2);
    }

    /** Push granted: the client id goes to the cloud; in the foreground a purchase message shows its links, then a message shows as a popup. */
    @Test
    public void theClientIdReachesTheCloudAndMessagesShowAsPopups() {
        // The two permissions are granted before sign-in.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        // Runs the services the app has started, before the wait for exactly one client id at the
        // cloud.
        Flow.runStartedServices();
        Flow.waitUntil("the client id at the cloud", () -> cloud.clientIds().size() == 1);
        String link = cloud.url() + "shop/002001";
        JsonObject shop = obj("name", "官方商城", "link", link);
        shop.addProperty("platform", 1);
        // purchase holds the shop list as a JSON string, not an array; devEvent 7 is added as a
        // number.
        JsonObject purchase = obj("title", "开关", "content", "开关需要更换", "purchase", "[" + shop + "]");
        purchase.addProperty("devEvent", 7);
        // Feeds the bytes as a transmission received by PushManager.
        PushManager.getInstance().receiveTransmission(purchase.toString().getBytes(StandardCharsets.UTF_8));
        Flow.runStartedServices();
        Flow.waitUntil("the purchase popup", () -> main.findViewById(R.id.purchaseList) != null
                && ((RecyclerView) main.findViewById(R.id.purchaseList)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.purchaseList)).getChildAt(0).performClick();
        // The purchase row opens the shop link.
        assertEquals(link, shadowOf(main).getNextStartedActivity().getDataString());
        // With the app in front, a plain message shows as a popup with its content.
        PushManager.getInstance().receiveTransmission(MESSAGE);
        Flow.runStartedServices();
        Flow.waitUntil("the popup", () -> texts(main.getWindow().getDecorView()).contains("有人按门铃"));
    }

    /** With the app in the background a pushed message becomes a notification that opens the message center. */
    @Test
    public void aMessageInTheBackgroundShowsANotification() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ((App) app).getDaoSession().getLoginInfoDao().insert(new LoginInfo(CloudStandIn.USER_ID, CloudStandIn.HOME_ID, "token-u1",
                System.currentTimeMillis() / 1000 + 3600, CloudStandIn.PHONE, null));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets 2000 ms pass so the splash screen has started its next activity.
        Flow.pass(2000);
        // MainActivity is built from the intent the splash screen started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Both screens leave the foreground: splash is destroyed, and main is paused and stopped.
        splash.pause().stop().destroy();
        main.pause().stop();
        Flow.runStartedServices();
        PushManager.getInstance().receiveTransmission(MESSAGE);
        Flow.runStartedServices();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Exactly one notification is awaited, with the message's content text.
        Flow.waitUntil("the notification", () -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("有人按门铃", shadowOf(shown).getContentText());
        // Its content intent targets MessageCenterActivity.
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName().endsWith("MessageCenterActivity"));
    }
}
