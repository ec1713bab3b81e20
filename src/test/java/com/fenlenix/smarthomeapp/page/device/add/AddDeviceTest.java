/*
 * Drives the add-device flows from MainActivity's add button through Robolectric: choosing a tile,
 * listing LAN devices, binding, replacing, scanning a QR code, Wi-Fi provisioning of a gateway, an
 * EasyLink device and an XM camera, and joining a sub-device through the gateway. setUp seeds a
 * scene file for the hub, resets the LAN gateway with no devices and GW0002, signs in, and waits
 * until AppState holds the device list. tearDown clears the system properties and the camera
 * picture that single tests set. Each test clicks through screens by their visible text with click
 * and find, follows activities with Flow.next, and checks outcomes in the cloud devices, the local
 * DeviceDao table, the scene file or the gateway's requests.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.fenlenix.smarthomeapp.App;
import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import standin.CloudStandIn;
import standin.GatewayStandIn;
import standin.LanGatewayStandIn;

/** Adding a device: by category, on the LAN, by QR code, by Wi-Fi provisioning, through the gateway; bind and replace. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    private CloudStandIn cloud;
    private LanGatewayStandIn lan;
    private GatewayStandIn gateway;
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        cloud = Flow.cloud();
        // Scene s1 has an action on SWITCH_ID; the replace test later expects that id to be
        // swapped for SW0002 in this file.
        cloud.putSceneFile(CloudStandIn.HUB_ID, "{\"version\":\"1\",\"u_date\":\"\",\"list\":[{\"id\":\"s1\",\"name\":\"回家\","
                + "\"type\":\"scene\",\"enable\":1,\"action\":[{\"mac\":\"" + CloudStandIn.SWITCH_ID + "\",\"typeId\":\"002001\",\"attrs\":[]}]}]}");
        gateway = GatewayStandIn.get();
        lan = LanGatewayStandIn.get();
        // Starts with an empty device list and GW0002 as the id reported during provisioning; the
        // tests that need another answer call reset again.
        lan.reset(CloudStandIn.HUB_ID, new JsonArray(), "GW0002");
        main = StartTest.signIn(CloudStandIn.PASSWORD);
        // Tests open device screens only after the app holds the device array, so bound devices
        // can be told apart from new ones.
        Flow.waitUntil("the link to the gateway", () -> AppState.getInstance().getJsonArray() != null);
    }

    @After
    public void tearDown() {
        Flow.pass(0); // butterknife enables clicks again by a post to the main looper
        // Only the local-devices test sets these properties; clearing them keeps later tests from
        // seeing its mDNS and XM results.
        System.clearProperty("smarthome.lan.mdns");
        System.clearProperty("smarthome.lan.xm");
        // Clears the picture set by the QR test so no later camera session decodes it.
        CameraManager.setPicture(null);
    }

    private AddDeviceActivity openAddDevice() {
        main.findViewById(R.id.addView).performClick();
        // The menu entry is found by its label, because it appears in a popup over the main
        // window.
        click(main, main.getString(R.string.add_a_device));
        return Flow.next(main, AddDeviceActivity.class);
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with this text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        // Waits first because the target may appear only after an async load or a screen change;
        // the search then runs again to get the view.
        Flow.waitUntil("[" + text + "]", () -> find(root, text) != null);
        View view = find(root, text);
        // Walks up from the matched label to the first ancestor with a click listener; for
        // example, a text inside a list row clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives posted work from the click 100 ms to run before the caller checks the result.
        Flow.pass(100);
    }

    /** The shown TextView with this text, the last drawn first. */
    private static View find(View view, String text) {
        // isShown skips views hidden themselves or under a hidden parent, so text from pages that
        // are not visible is ignored.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from the last to the first, so the view drawn on top, such as
            // a dialog's button, wins over one beneath it with the same text.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first view of the type, or null; it is
     * used to reach the Switch inside the favourite row.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static LANDeviceBean device(Activity next) {
        return next.getIntent().getParcelableExtra("device");
    }

    private JsonObject cloudDevice(String devId) {
        // Null when the cloud holds no device with that devId, which the tests use to assert that
        // a device is absent.
        return cloud.devices().stream().filter(d -> devId.equals(d.get("devId").getAsString())).findFirst().orElse(null);
    }

    private static Device localDevice(String devId) {
        // unique() gives the one local row with that DevId, or null when there is none.
        return ((App) RuntimeEnvironment.getApplication()).getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.DevId.eq(devId)).unique();
    }

    /** Whether the gateway got a DevCtrl for itself setting this attribute to "1". */
    private boolean hubGot(String attr) {
        // True at the first DevCtrl addressed to the hub that sets the attribute to the string
        // "1"; other values and other device ids are ignored.
        for (JsonObject request : gateway.requests()) {
            JsonObject param = request.getAsJsonObject("param");
            if ("DevCtrl".equals(request.get("method").getAsString()) && CloudStandIn.HUB_ID.equals(param.get("id").getAsString())
                    && param.getAsJsonObject("attr").has(attr) && "1".equals(param.getAsJsonObject("attr").get(attr).getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // Encodes the text as a 240×240 QR matrix, then copies it pixel by pixel: set modules
        // become opaque black and all others opaque white, giving a picture the scanner can
        // decode.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    /** The type list and grid route a gateway to its reset instructions and an NB device to the QR scanner. */
    @Test
    public void aTileOfTheGridLeadsToItsWayOfAdding() {
        AddDeviceActivity add = openAddDevice();
        click(add, add.getString(R.string.device_gateway));
        // The gateway tile goes to reset instructions with device type 001001, before any Wi-Fi
        // step.
        assertEquals("001001", Flow.next(add, ResetDeviceActivity.class).getIntent().getStringExtra("deviceType"));
        click(add, add.getString(R.string.type_nb));
        click(add, add.getString(R.string.device_smoke_sensor_nb));
        assertEquals("017001", Flow.next(add, ScanDeviceActivity.class).getIntent().getStringExtra("deviceType"));
    }

    /** Opens "local devices" with the LAN gateway reporting the seeded switch and a new one, SW0002. */
    private AddDeviceActivity openLocalDevices() {
        // The LAN gateway reports the seeded, already bound switch and a new one, SW0002; the
        // third argument is null here.
        lan.reset(CloudStandIn.HUB_ID, JsonParser.parseString("[{\"id\":\"" + CloudStandIn.SWITCH_ID + "\",\"type\":\"002001\",\"state\":\"1\"},"
                + "{\"id\":\"SW0002\",\"type\":\"002001\",\"state\":\"1\"}]").getAsJsonArray(), null);
        AddDeviceActivity add = openAddDevice();
        // The action bar's right text opens the list of local devices.
        add.actionBarCommon.getRightTextView().performClick();
        // Returns only once SW0002 is drawn, so callers can click it at once.
        Flow.waitUntil("SW0002 listed", () -> find(add.getWindow().getDecorView(), "SW0002") != null);
        return add;
    }

    /** Local devices: the bound gateway found by UDP is asked over WebSocket; its unbound devices, mDNS and XM cameras are listed. */
    @Test
    public void localDevicesListsWhatTheLanHoldsThatIsNotBound() {
        // The mDNS entry's MAC "C8:93:46:0A:0B:0C" is expected in the list as "c893460a0b0c",
        // lowercase and without colons.
        System.setProperty("smarthome.lan.mdns", "[{\"MAC\":\"C8:93:46:0A:0B:0C\",\"Type\":\"018001\",\"IP\":\"127.0.0.1\"}]");
        System.setProperty("smarthome.lan.xm", "[{\"sn\":\"XM0001\",\"type\":\"EE_DEV_BOUTIQUEROTOT\"}]");
        AddDeviceActivity add = openLocalDevices();
        for (String id : new String[]{"c893460a0b0c", "XM0001"}) {
            Flow.waitUntil(id + " listed", () -> find(add.getWindow().getDecorView(), id) != null);
        }
        // SWITCH_ID is already in the home, so it must not be offered even though the LAN reports
        // it.
        assertNull(find(add.getWindow().getDecorView(), CloudStandIn.SWITCH_ID));
        // The LinkedHashSet drops repeats but keeps first-seen order, so the LAN gateway must get
        // GwDiscover before GetDevs, and nothing else, however often each is sent.
        assertEquals(Arrays.asList("GwDiscover", "GetDevs"), new ArrayList<>(new LinkedHashSet<>(lan.requests())));
        click(add, "SW0002");
        // Tapping an unbound device shows the choice between binding it and replacing an old
        // device.
        assertNotNull(find(add.getWindow().getDecorView(), add.getString(R.string.tips_bind_or_replace_device)));
    }

    /** Binding: room and favourite picked, the cloud and the local table get the device, the hub is told dev_new. */
    @Test
    public void bindingAddsTheDeviceToTheHomeAndTellsTheHub() {
        AddDeviceActivity add = openLocalDevices();
        click(add, "SW0002");
        click(add, add.getString(R.string.bind_btn_text));
        BindingDeviceActivity binding = Flow.next(add, BindingDeviceActivity.class);
        binding.findViewById(R.id.stvDeviceRoom).performClick();
        // The room picker opens as a dialog, so its rows are searched in the latest dialog's
        // window rather than in the activity.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The room picked here is expected to be stored as placeId "p2", as the checks below
        // assert.
        click(picker, "卧室");
        click(picker, "确定");
        // The favourite row's first Switch, found by type; turning it on is expected to give
        // favourite 1 in the cloud.
        first(binding.findViewById(R.id.stvBindingDeviceCommon), Switch.class).performClick();
        binding.findViewById(R.id.btnSubmit).performClick();
        // Submitting goes back to the add screen, and only then are the cloud and local records
        // checked.
        Flow.next(binding, AddDeviceActivity.class);
        JsonObject bound = cloudDevice("SW0002");
        assertEquals("p2", bound.get("placeId").getAsString());
        assertEquals(1, bound.get("favourite").getAsInt());
        assertEquals("p2", localDevice("SW0002").getPlaceId());
        // The dev_new notice reaches the hub asynchronously, so it is polled.
        Flow.waitUntil("dev_new sent to the hub", () -> hubGot("dev_new"));
    }

    /** Replacing: the chosen old device takes the new id in the cloud and locally, and the scenes follow. */
    @Test
    public void replacingGivesTheOldDevicesPlaceAndScenesToTheNewOne() {
        AddDeviceActivity add = openLocalDevices();
        click(add, "SW0002");
        click(add, add.getString(R.string.replace_btn_text));
        ReplaceDeviceActivity replace = Flow.next(add, ReplaceDeviceActivity.class);
        // Picks the old device by its name, which must be SWITCH_ID's name, since the new device
        // is expected to take it.
        click(replace, "客厅开关");
        click(replace, replace.getString(android.R.string.ok));
        Flow.next(replace, AddDeviceActivity.class);
        assertEquals("客厅开关", cloudDevice("SW0002").get("name").getAsString());
        // The old id is removed from the cloud rather than kept beside the new one.
        assertNull(cloudDevice(CloudStandIn.SWITCH_ID));
        assertEquals("客厅开关", localDevice("SW0002").getName());
        // The scene file must now name SW0002 in quotes and no longer contain SWITCH_ID anywhere.
        assertTrue(cloud.sceneFile(CloudStandIn.HUB_ID).contains("\"SW0002\"")
                && !cloud.sceneFile(CloudStandIn.HUB_ID).contains(CloudStandIn.SWITCH_ID));
    }

    /** QR code: a scanned {type, imei} of an NB device offers binding it. */
    @Test
    public void scanningADevicesCodeOffersToBindIt() throws WriterException {
        // Grants the camera permission up front so the scanner opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.addView).performClick();
        click(main, main.getString(R.string.scan_device_code));
        ScanDeviceActivity scan = Flow.next(main, ScanDeviceActivity.class);
        // The picture must be set before the surface callbacks run, because the camera reads it
        // when it starts.
        CameraManager.setPicture(qrCode("{\"type\":\"017001\",\"imei\":\"860000000000001\"}"));
        // Calls surfaceCreated on every callback registered on Robolectric's fake holder, which
        // starts the scanner on the picture above.
        for (SurfaceHolder.Callback callback : shadowOf(scan.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scan.surfaceView.getHolder());
        }
        click(scan, scan.getString(R.string.str_start_binding));
        // The imei from the code becomes the id of the device passed to binding.
        assertEquals("860000000000001", device(Flow.next(scan, BindingDeviceActivity.class)).getId());
    }

    /** From a tile through reset instructions and the Wi-Fi form (家里WiFi / pass1234) to the device's connect screen. */
    private static <T extends Activity> T setWifi(AddDeviceActivity add, int type, int device, Class<T> connect) {
        // type and device are string resource ids of a category label and a device tile.
        click(add, add.getString(type));
        click(add, add.getString(device));
        ResetDeviceActivity reset = Flow.next(add, ResetDeviceActivity.class);
        // Confirming the reset leads to the Wi-Fi form.
        reset.findViewById(R.id.btn_reset_done).performClick();
        SetWifiActivity setWifi = Flow.next(reset, SetWifiActivity.class);
        ((EditText) setWifi.findViewById(R.id.et_set_wifi)).setText("家里WiFi");
        ((EditText) setWifi.findViewById(R.id.et_set_wifi_password)).setText("pass1234");
        setWifi.findViewById(R.id.btn_set_wifi).performClick();
        return Flow.next(setWifi, connect);
    }

    /** Wi-Fi provisioning: the gateway reads SSID and password from packet lengths and reports itself; a second hub is refused. */
    @Test
    public void aGatewayTakesTheWifiFromPacketLengthsAndReportsItself() {
        ConnectWifiActivity connect = setWifi(openAddDevice(), R.string.type_gateway, R.string.device_gateway, ConnectWifiActivity.class);
        click(connect, connect.getString(R.string.next_step));
        // The LAN gateway decoded exactly the SSID and password typed in the form.
        assertArrayEquals(new String[]{"家里WiFi", "pass1234"}, lan.credentials());
        BindingDeviceActivity binding = Flow.next(connect, BindingDeviceActivity.class);
        assertEquals("GW0002", device(binding).getId());
        binding.findViewById(R.id.btnSubmit).performClick();
        // The home already has HUB_ID as its hub, so submitting GW0002 shows the one-hub toast and
        // adds nothing to the cloud.
        assertEquals(binding.getString(R.string.can_only_bind_one_hub), ShadowToast.getTextOfLatestToast());
        assertNull(cloudDevice("GW0002"));
    }

    /** A device that never answers: after two minutes the screen offers a retry, and an answered retry goes on. */
    @Test
    public void provisioningWithoutAnAnswerOffersARetry() throws InterruptedException {
        // Null for the third argument, so the gateway takes the credentials but reports no device.
        lan.reset(CloudStandIn.HUB_ID, new JsonArray(), null);
        ConnectWifiActivity connect = setWifi(openAddDevice(), R.string.type_gateway, R.string.device_gateway, ConnectWifiActivity.class);
        // The clock is advanced only after the credentials are out, so the 120000 ms (two-minute)
        // wait covers a provisioning that has started.
        Flow.waitUntil("the credentials sent", () -> lan.credentials() != null);
        Flow.pass(120000);
        Flow.waitUntil("the retry offered", () -> find(connect.getWindow().getDecorView(), connect.getString(R.string.retry)) != null);
        Thread.sleep(300); // the user reads the failure; the stopped sender has ended its round
        // From here on the gateway reports GW0002, so the retry gets an answer.
        lan.reset(CloudStandIn.HUB_ID, new JsonArray(), "GW0002");
        click(connect, connect.getString(R.string.retry));
        click(connect, connect.getString(R.string.next_step));
        assertEquals("GW0002", device(Flow.next(connect, BindingDeviceActivity.class)).getId());
    }

    /** EasyLink (018) and XM quick config (006, on a Wi-Fi the phone sees): the device each SDK reports leads to binding. */
    @Test
    public void wifiDevicesAndCamerasTakeTheWifiThroughTheirSdks() {
        AddDeviceActivity add = openAddDevice();
        EasyLinkConnectWifiActivity easyLink = setWifi(add, R.string.type_wifi, R.string.device_smoke_sensor_wifi, EasyLinkConnectWifiActivity.class);
        click(easyLink, easyLink.getString(R.string.next_step));
        // The EasyLink device's reported id must be 12 lowercase hex characters.
        assertTrue(device(Flow.next(easyLink, BindingDeviceActivity.class)).getId().matches("[0-9a-f]{12}"));
        ShadowWifiManager wifi = shadowOf((WifiManager) add.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        // A scan result with the same SSID as the form, so the XM quick config sees the network; a
        // default DhcpInfo is also supplied.
        wifi.setScanResults(Arrays.asList(ShadowScanResult.newInstance("家里WiFi", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -50, 2412)));
        wifi.setDhcpInfo(new DhcpInfo());
        // The tiles are clicked on the same add screen again, now for the camera.
        XMConnectWifiActivity camera = setWifi(add, R.string.type_video, R.string.device_xm_camera, XMConnectWifiActivity.class);
        click(camera, camera.getString(R.string.add));
        click(camera, camera.getString(R.string.add_new));
        LANDeviceBean bound = device(Flow.next(camera, BindingDeviceActivity.class));
        // The XM camera is bound with type 006001 and some non-null id.
        assertEquals("006001", bound.getType());
        assertNotNull(bound.getId());
    }

    /** Joining through the gateway: networking is asked of it, and the device of the awaited type it reports is offered for binding. */
    @Test
    public void aSubDeviceJoinsThroughTheGateway() {
        AddDeviceActivity add = openAddDevice();
        click(add, add.getString(R.string.type_security_alarm));
        click(add, add.getString(R.string.device_audible_visual));
        AccessConnectActivity access = Flow.next(add, AccessConnectActivity.class);
        access.findViewById(R.id.btn_next).performClick();
        // The Next button must make the app send networking=1 to the hub before the verification
        // step.
        Flow.waitUntil("networking asked of the gateway", () -> hubGot("networking"));
        click(access, access.getString(R.string.have_been_verified));
        ResetSubDeviceActivity resetSub = Flow.next(access, ResetSubDeviceActivity.class);
        // 002001 is not the type this flow awaits, so no prompt may appear for it; 003001 is
        // awaited and brings up the bind-or-replace prompt.
        for (String type : new String[]{"002001", "003001"}) {
            gateway.devAdd("AV0001", type);
            // Waits for the app's device.access.network broadcast whose device extra contains this
            // type, so the check below runs after the report was handled.
            Flow.waitUntil("the DevAdd of " + type, () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "device.access.network".equals(i.getAction()) && i.getStringExtra("device").contains(type)));
            assertEquals(type.equals("003001"), find(resetSub.getWindow().getDecorView(), resetSub.getString(R.string.tips_bind_or_replace_device)) != null);
        }
        click(resetSub, resetSub.getString(R.string.bind_btn_text));
        // AV0001, the id the gateway reported, is the device handed to binding.
        assertEquals("AV0001", device(Flow.next(resetSub, BindingDeviceActivity.class)).getId());
    }
}
