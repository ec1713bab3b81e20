package com.fenlenix.smarthomeapp.page.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.device.DevicesTest;
import com.fenlenix.smarthomeapp.page.device.control.ControlScreenTest;
import com.fenlenix.smarthomeapp.page.device.control.FloorHeatingActivity;
import com.fenlenix.smarthomeapp.page.device.control.FloorHeatingScheduleActivity;
import com.fenlenix.smarthomeapp.page.device.control.FloorHeatingScheduleSettingActivity;
import com.fenlenix.smarthomeapp.page.device.control.GatewayActivity;
import com.fenlenix.smarthomeapp.page.device.control.LightSwitchActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import com.allen.library.SuperTextView;

import per.goweii.actionbarex.common.ActionBarCommon;
import standin.CloudStandIn;
import standin.GatewayStandIn;

/** Device settings opened from a control screen's settings icon, the light relation, and the floor-heating schedule. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * The device ids are the hub's id with a suffix appended.
     */
    private static final String HEATING = CloudStandIn.HUB_ID + "50";
    private static final String LIGHT = CloudStandIn.HUB_ID + "11";
    private CloudStandIn cloud;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws IOException {
        cloud = Flow.cloud();
        gateway = GatewayStandIn.get();
    }

    /**
     * Depth-first, returning the first view of the type; a null text matches any view. Unlike
     * XMCameraTest's find, hidden views match too. A non-null text is read through a TextView
     * cast, so the type must be a TextView.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the right icon of the screen's title bar (it must be drawn to be tapped). */
    public static void tapRightIcon(Activity screen) {
        ActionBarCommon bar = find(screen.getWindow().getDecorView(), ActionBarCommon.class, null);
        View icon = ((ViewGroup) bar.getChildAt(2)).getChildAt(1);
        // The icon must have a real picture; a bare ColorDrawable reports an intrinsic width of -1
        // and would fail this check.
        assertTrue(((android.widget.ImageView) icon).getDrawable().getIntrinsicWidth() > 0);
        icon.performClick();
    }

    /** Opens the named device's control screen from the device tab, then its settings. */
    public static DeviceSettingActivity settings(String name, Class<? extends Activity> screen) {
        Activity control = DevicesTest.open(name, screen);
        // The control screen's attributes have to be loaded before its settings icon is tapped.
        ControlScreenTest.waitForAttrs(control);
        tapRightIcon(control);
        return Flow.next(control, DeviceSettingActivity.class);
    }

    /** Taps OK on the dialog shown over the screen, after typing the text if it asks for one. */
    public static void confirm(Activity screen, String input) {
        // With input, the first EditText under the content view receives it; OK is found by the
        // platform's ok string.
        View root = screen.findViewById(android.R.id.content);
        if (input != null) {
            find(root, EditText.class, null).setText(input);
        }
        find(root, TextView.class, screen.getString(android.R.string.ok)).performClick();
        Flow.pass(100);
    }

    /** Picks a row in each column of the picker that is showing and submits them. */
    public static void pick(String... rows) {
        // Each row text is matched in tree order within the latest dialog, one per column, so
        // pick("07", "30") picks the hour and then the minute before 确定 submits.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String row : rows) {
            find(picker, TextView.class, row).performClick();
        }
        find(picker, TextView.class, "确定").performClick();
        Flow.pass(100);
    }

    static void toggle(Activity screen, int row) {
        // The first Switch inside the row's view.
        find(screen.findViewById(row), Switch.class, null).performClick();
    }

    /** Renamed, moved to another room, made common then hidden: saving sends all of it to the cloud and the device leaves the lists. */
    @Test
    public void renameRoomFavouriteAndHideAreSaved() {
        DeviceSettingActivity settings = settings("客厅开关", LightSwitchActivity.class);
        settings.findViewById(R.id.stv_name).performClick();
        confirm(settings, "主灯");
        settings.findViewById(R.id.stv_room).performClick();
        pick("卧室");
        toggle(settings, R.id.stv_setting_device_common);
        toggle(settings, R.id.stv_setting_device_visibility);
        // Hiding the device removes the common row entirely.
        assertEquals(View.GONE, settings.findViewById(R.id.stv_setting_device_common).getVisibility());
        tapRightIcon(settings);
        Flow.waitUntil("the settings saved", settings::isFinishing);
        JsonObject saved = cloud.devices().get(1);
        assertEquals("主灯", saved.get("name").getAsString());
        // Choosing "卧室" saves room p2.
        assertEquals("p2", saved.get("placeId").getAsString());
        // A hidden device is saved with favourite -1.
        assertEquals(-1, saved.get("favourite").getAsInt());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans every recorded gateway request for a DevCtrl to this id whose attr has key set to
     * value. A missing key compares the value with null and never matches, so sent(LIGHT,
     * "set_relation", "") matches only a request that carries an empty set_relation.
     */
    private boolean sent(String id, String key, String value) {
        for (JsonObject request : gateway.requests()) {
            JsonObject param = request.getAsJsonObject("param");
            if (request.get("method").getAsString().equals("DevCtrl") && param.get("id").getAsString().equals(id)
                    && value.equals(param.getAsJsonObject("attr").has(key) ? param.getAsJsonObject("attr").get(key).getAsString() : null)) {
                return true;
            }
        }
        return false;
    }

    /** The gateway's factory reset: the gateway gets sys_reset, the cloud drops it with its sub-devices, its scene file is emptied, and the main screen opens. */
    @Test
    public void gatewayFactoryResetRemovesItAndItsScenes() {
        // The gateway's Wi-Fi name and IP are set first so the settings screen can show them.
        gateway.setAttr(CloudStandIn.HUB_ID, "conn_ssid", "HomeWiFi", "conn_ip", "192.168.1.2");
        DeviceSettingActivity settings = settings("智能网关", GatewayActivity.class);
        assertEquals("HomeWiFi", ((SuperTextView) settings.findViewById(R.id.stv_conn_ssid)).getRightString());
        assertEquals("192.168.1.2", ((SuperTextView) settings.findViewById(R.id.stv_conn_ip)).getRightString());
        settings.findViewById(R.id.stv_gateway_reset).performClick();
        confirm(settings, null);
        Flow.pass(500);
        Flow.waitUntil("the main screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sent(CloudStandIn.HUB_ID, "sys_reset", "1"));
        // The cloud keeps no devices at all: the gateway goes along with its sub-devices.
        assertEquals(0, cloud.devices().size());
        assertTrue(cloud.sceneFile(CloudStandIn.HUB_ID).contains("\"list\":[]"));
    }

    /** Removing a scene switch unbinds it in the cloud and clears the relation of the light it controlled, on the light and in the cloud. */
    @Test
    public void removingASwitchClearsTheRelationsItHeld() {
        // The light is added third, index 2, and is bound to the switch by having its cc set to
        // the switch's id.
        cloud.addDevice(LIGHT, "卧室灯", "002001", "p2", null);
        cloud.devices().get(2).addProperty("cc", CloudStandIn.SWITCH_ID);
        gateway.setAttr(LIGHT, "on_off", "0");
        DeviceSettingActivity settings = settings("客厅开关", LightSwitchActivity.class);
        // The switch's settings count the lights bound to it.
        assertEquals("1个关联", ((SuperTextView) settings.findViewById(R.id.stv_light_relation)).getRightString());
        settings.findViewById(R.id.stv_setting_device_remove).performClick();
        confirm(settings, null);
        Flow.waitUntil("the main screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        // Only the switch record is dropped; the light, now at index 1, keeps its record but loses
        // its cc value.
        assertEquals(2, cloud.devices().size());
        assertEquals("", cloud.devices().get(1).get("cc").getAsString());
        assertTrue(sent(LIGHT, "set_relation", ""));
    }

    /** A light bound to the scene switch and then cleared: each change reaches the light, whose echo saves it in the cloud. */
    @Test
    public void lightRelationIsBoundAndCleared() {
        cloud.addDevice(LIGHT, "卧室灯", "002001", "p2", null);
        gateway.setAttr(LIGHT, "on_off", "0");
        DeviceSettingActivity settings = settings("客厅开关", LightSwitchActivity.class);
        settings.findViewById(R.id.stv_light_relation).performClick();
        LightRelationSettingActivity relation = Flow.next(settings, LightRelationSettingActivity.class);
        RecyclerView lights = relation.findViewById(R.id.rv_light_relation);
        Flow.pass(100);
        // The row's button reads 关联 while unbound and 取消关联 once bound.
        TextView button = lights.getChildAt(0).findViewById(R.id.buDelete);
        assertEquals("关联", button.getText().toString());
        button.performClick();
        confirm(relation, null);
        Flow.waitUntil("the relation saved", () -> "关联成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CloudStandIn.SWITCH_ID, cloud.devices().get(2).get("cc").getAsString());
        assertTrue(sent(LIGHT, "set_relation", CloudStandIn.SWITCH_ID));
        // Lets the list rebind before the button is read again.
        Flow.pass(100);
        button = lights.getChildAt(0).findViewById(R.id.buDelete);
        assertEquals("取消关联", button.getText().toString());
        button.performClick();
        confirm(relation, null);
        Flow.waitUntil("the relation cleared", () -> "解除关联成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", cloud.devices().get(2).get("cc").getAsString());
        assertTrue(sent(LIGHT, "set_relation", ""));
    }

    /** The floor-heating schedule lists its slots; a slot set on its own screen is shown and sent to the device, as is the schedule switch. */
    @Test
    public void floorHeatingScheduleListsAndSetsItsSlots() {
        cloud.addDevice(HEATING, "地暖", "009001", "p1", null);
        // 3 day groups × 4 slots gives 12 rows, all seeded "0/0", which shows as 未设置; daily slot 1
        // is then set to "06:30/22", which shows as "06:30 22℃".
        for (String day : new String[]{"daily", "saturday", "sunday"}) {
            for (int i = 1; i <= 4; i++) {
                gateway.setAttr(HEATING, "sch_" + day + "_" + i, "0/0");
            }
        }
        gateway.setAttr(HEATING, "on_off", "1", "set_temp", "20", "sch_switch", "1", "sch_daily_1", "06:30/22");
        FloorHeatingActivity heating = DevicesTest.open("地暖", FloorHeatingActivity.class);
        ControlScreenTest.waitForAttrs(heating);
        heating.findViewById(R.id.btn_schedule).performClick();
        FloorHeatingScheduleActivity schedule = Flow.next(heating, FloorHeatingScheduleActivity.class);
        ViewGroup slots = schedule.findViewById(R.id.ll_schedule_slots);
        assertEquals(12, slots.getChildCount());
        assertEquals("06:30 22℃", ((SuperTextView) slots.getChildAt(0)).getRightString());
        assertEquals("未设置", ((SuperTextView) slots.getChildAt(1)).getRightString());
        slots.getChildAt(1).performClick();
        // The request is kept so that the slot screen's result can be delivered by hand, since
        // Robolectric does not return results by itself.
        ShadowActivity.IntentForResult request = shadowOf(schedule).peekNextStartedActivityForResult();
        FloorHeatingScheduleSettingActivity slot = Flow.next(schedule, FloorHeatingScheduleSettingActivity.class);
        // The second row is the daily schedule's slot 2, so its value goes to sch_daily_2.
        assertEquals("每天 时段2", find(slot.getWindow().getDecorView(), ActionBarCommon.class, null).getTitleTextView().getText().toString());
        toggle(slot, R.id.stv_setting_switch);
        slot.findViewById(R.id.stv_setting_time).performClick();
        pick("07", "30");
        slot.findViewById(R.id.stv_setting_temp).performClick();
        pick("23℃");
        tapRightIcon(slot);
        // Passes the slot screen's result code and intent back to the schedule, which redraws row
        // 1.
        shadowOf(schedule).receiveResult(request.intent, shadowOf(slot).getResultCode(), shadowOf(slot).getResultIntent());
        assertEquals("07:30 23℃", ((SuperTextView) slots.getChildAt(1)).getRightString());
        Flow.waitUntil("the slot at the device", () -> "07:30/23".equals(gateway.attr(HEATING).get("sch_daily_2").getAsString()));
        // The schedule switch starts on ("1"), so toggling it must send "0".
        toggle(schedule, R.id.stv_schedule_switch);
        Flow.waitUntil("the schedule off at the device", () -> "0".equals(gateway.attr(HEATING).get("sch_switch").getAsString()));
    }

    /** A name with other characters than letters, digits, space, _ and - is refused with a toast. */
    @Test
    public void aNameWithIllegalCharactersIsRefused() {
        DeviceSettingActivity settings = settings("客厅开关", LightSwitchActivity.class);
        settings.findViewById(R.id.stv_name).performClick();
        // The angle brackets make the name refused, and the row keeps the old name.
        confirm(settings, "灯<1>");
        assertEquals("名称含有非法字符", ShadowToast.getTextOfLatestToast());
        assertEquals("客厅开关", ((SuperTextView) settings.findViewById(R.id.stv_name)).getRightString());
    }

    /** When the light never echoes the relation, the wait ends after ten seconds with a failure and the cloud keeps the light unbound. */
    @Test
    public void aRelationTheLightDoesNotConfirmFails() {
        // Unlike the binding test, no attributes are given for this light at the gateway.
        cloud.addDevice(LIGHT, "卧室灯", "002001", "p2", null);
        DeviceSettingActivity settings = settings("客厅开关", LightSwitchActivity.class);
        settings.findViewById(R.id.stv_light_relation).performClick();
        LightRelationSettingActivity relation = Flow.next(settings, LightRelationSettingActivity.class);
        RecyclerView lights = relation.findViewById(R.id.rv_light_relation);
        Flow.pass(100);
        lights.getChildAt(0).findViewById(R.id.buDelete).performClick();
        confirm(relation, null);
        // First waits for the request to be sent, then lets the full ten seconds pass so the wait
        // runs out.
        Flow.waitUntil("the gateway's refusal", () -> sent(LIGHT, "set_relation", CloudStandIn.SWITCH_ID));
        Flow.pass(10000);
        assertEquals("关联失败", ShadowToast.getTextOfLatestToast());
        // The light's cloud record was never given a cc value.
        assertTrue(!cloud.devices().get(2).has("cc"));
    }
}
