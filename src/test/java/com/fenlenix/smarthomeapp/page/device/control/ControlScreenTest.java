/*
 * Runs one parameterized case per control screen, each row giving the activity, its type code
 * (null for two screens), attributes seeded on the gateway, the button to tap, the key=value it
 * must set, and a view with what it must show. setUp adds the device under ID to the cloud and
 * seeds its attributes. The test opens the screen; for DeviceControlActivity screens it either
 * taps the button and polls until the value is back in deviceAttrs and stored at the gateway, or,
 * with no button, sets the device's gateway state to 0. Finally shows polls the chosen view
 * against a string resource, a visibility, a drawable name or literal text.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.smarthomeapp.App;
import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.page.device.DevicesTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** Each control screen, opened from the device tab: its command reaches the gateway and the answer is shown. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ControlScreenTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * The device id used by every row: the hub id plus "20".
     */
    private static final String ID = CloudStandIn.HUB_ID + "20";
    private final Class<? extends Activity> screen;
    private final String type;
    private final String[] attrs;
    /**
     * 0 means no button: nothing is tapped, and DeviceControlActivity screens get gateway state 0
     * instead.
     */
    private final int button;
    private final String sent;
    private final int shownView;
    /**
     * An Integer is a string resource for a TextView or a visibility for any other view; a String
     * starting with device_icon_ is a drawable name; any other String is the exact text.
     */
    private final Object shown;

    /** Screen, type code, the gateway's attributes, the button tapped, the attribute it sets, the view and what it shows then. */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {GatewayActivity.class, "001001", new String[]{"networking", "0"}, R.id.cl_enable, "networking=1", R.id.tv_gateway_state, R.string.device_gateway_access_connect_open},
                {LightSwitchActivity.class, "002001", new String[]{"on_off", "0"}, R.id.bt_on, "on_off=1", R.id.iv_light_switch_icon, "device_icon_002001"},
                {CurtainSwitchActivity.class, "002003", new String[]{"on_off", "0", "position", "0"}, R.id.openButtonCurtainSwitch, "on_off=1", R.id.deviceIconCurtainSwitch, "device_icon_002003"},
                {CurtainMotorActivity.class, "002004", new String[]{"on_off", "0", "position", "0"}, R.id.openButtonCurtainMotor, "on_off=1", R.id.deviceIconCurtainMotor, "device_icon_002004"},
                {NormalJackActivity.class, "002005", new String[]{}, 0, null, R.id.cl_offline_tips_normal_jack, View.VISIBLE},
                {MeterJackActivity.class, "002006", new String[]{}, 0, null, R.id.cl_offline_tips_meter_jack, View.VISIBLE},
                {LockActivity.class, "002007", new String[]{}, 0, null, 0, null},
                {CasementSwitchActivity.class, "002008", new String[]{"on_off", "0"}, R.id.btn_casement_switch_open, "on_off=1", 0, null},
                {AudibleVisualActivity.class, "003001", new String[]{"on_off", "0", "battery", "90"}, R.id.btn_audible_visual_on, "on_off=1", R.id.tv_audible_visual_state, R.string.device_state_alarm},
                {SmokeSensorActivity.class, "003002", new String[]{"alarm", "1", "battery", "80"}, R.id.reset, "reset=1", R.id.deviceStateSmoke, R.string.device_state_nromal},
                {GasSensorActivity.class, "003003", new String[]{"alarm", "1"}, R.id.device_current_alarm, "reset=1", R.id.device_state, R.string.alert_state_normal},
                {WaterSensorActivity.class, "003004", new String[]{"alarm", "1"}, R.id.btn_water_sensor_clear_alarm, "alarm=0", R.id.tv_water_sensor_state, R.string.device_state_normal},
                {GateMagnetismActivity.class, "003005", new String[]{"alarm", "0", "protect", "0"}, R.id.device_defend_on, "protect=1", R.id.tv_device_defend, R.string.on_guard},
                {WindowMagnetismActivity.class, "003006", new String[]{"alarm", "0", "protect", "0"}, R.id.device_defend_on, "protect=1", R.id.tv_device_defend, R.string.on_guard},
                {PIRSensorActivity.class, "003007", new String[]{"alarm", "0", "protect", "0"}, R.id.defendOn, "protect=1", R.id.deviceDefend, R.string.device_defend_on},
                {EmergencyButtonActivity.class, "003008", new String[]{"battery", "70"}, 0, null, R.id.tv_emergency_button_battery, "电量：70%"},
                {FireSensorActivity.class, "003504", new String[]{"alarm", "1"}, R.id.btn_fire_sensor_mute, "resume=1", R.id.tv_fire_sensor_state, R.string.device_listitem_state_normal},
                {DimmingLightActivity.class, "005001", new String[]{}, 0, null, R.id.cl_offline_tips_dimming_light, View.VISIBLE},
                {DimmingSwitchActivity.class, "005002", new String[]{}, 0, null, R.id.cl_offline_tips_dimming_switch, View.VISIBLE},
                {TempHumSensorActivity.class, "007001", new String[]{}, 0, null, 0, null},
                {FloorHeatingActivity.class, "009001", new String[]{"on_off", "1", "set_temp", "20"}, R.id.btn_temp_up, "set_temp=21.0", R.id.tv_setting_temperature, "设定温度：21.0℃"},
                {WirelessRelayActivity.class, "010002", new String[]{"networking", "0"}, R.id.cl_wireless_relay_enable, "networking=1", R.id.tv_wireless_relay_state, R.string.device_gateway_access_connect_open},
                {VoiceAssistantActivity.class, "011001", new String[]{"on_off", "1"}, R.id.btn_voice_assistant_off, "on_off=0", R.id.iv_voice_assistant_icon, "device_icon_011001_off"},
                {CentralAirConditioningActivity.class, "015001", new String[]{"on_off", "1", "set_temp", "24"}, R.id.btnTempPlus, "set_temp=25.0", R.id.tvSettingTemperature, "设定温度：25.0℃"},
                {VentilationSystemActivity.class, null, new String[]{"on_off", "0"}, R.id.powerOn, "on_off=1", 0, null},
                {AFDDActivity.class, null, new String[]{}, 0, null, R.id.cl_offline_tips_afdd, View.VISIBLE},
        });
    }

    public ControlScreenTest(Class<? extends Activity> screen, String type, String[] attrs, int button, String sent, int shownView, Object shown) {
        this.screen = screen;
        this.type = type;
        this.attrs = attrs;
        this.button = button;
        this.sent = sent;
        this.shownView = shownView;
        this.shown = shown;
    }

    @Before
    public void setUp() throws IOException {
        // A null type is stored under 999001; those rows are not opened by tapping their row but
        // built directly in open().
        Flow.cloud().addDevice(ID, "测试设备", type == null ? "999001" : type, "p1", null);
        // Pairs alternate key and value; for example, {"on_off", "0", "position", "0"} seeds two
        // attributes.
        GatewayStandIn.get().setAttr(ID, attrs);
    }

    /** Opens the screen from its row; the two screens no type code names are started with the same extra. */
    private Activity open() {
        if (type != null) {
            return DevicesTest.open("测试设备", screen);
        }
        // Shows page 2 of the device tab first; the device is then loaded from the local DAO by ID
        // and passed as the "device" extra.
        DevicesTest.deviceTab(2);
        Device device = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getDeviceDao().load(ID);
        // setup() takes the activity through create, start and resume, as if launched from the
        // list.
        return Robolectric.buildActivity(screen, new Intent().putExtra("device", device)).setup().get();
    }

    /** Waits until the gateway's answer to the screen's own request for attributes has reached it. */
    public static void waitForAttrs(Activity screen) {
        // The cast requires a DeviceControlActivity; deviceAttrs stays null until the answer
        // arrives.
        Flow.waitUntil("the gateway's attributes on the screen", () -> ((DeviceControlActivity<?>) screen).deviceAttrs != null);
    }

    private static boolean shows(View view, Object what) {
        if (what instanceof Integer) {
            // For example, View.VISIBLE against cl_offline_tips_afdd checks visibility, while a
            // string resource against a TextView compares its text.
            return view instanceof TextView ? view.getContext().getString((Integer) what).contentEquals(((TextView) view).getText())
                    : view.getVisibility() == (Integer) what;
        }
        if (((String) what).startsWith("device_icon_")) {
            Drawable icon = ((ImageView) view).getDrawable();
            // Resolves the drawable name to a resource id and compares the resource ids that the
            // shadows record for both drawables; a view with no drawable never matches.
            Drawable expected = view.getContext().getDrawable(view.getResources().getIdentifier((String) what, "drawable", view.getContext().getPackageName()));
            return icon != null && shadowOf(icon).getCreatedFromResId() == shadowOf(expected).getCreatedFromResId();
        }
        // Literal text must match exactly; for example, floor heating seeded with set_temp 20 and
        // tapped up is expected to show "设定温度：21.0℃".
        return what.equals(((TextView) view).getText().toString());
    }

    @Test
    public void sendsItsCommandAndShowsTheAnswer() throws IOException {
        Activity activity = open();
        if (activity instanceof DeviceControlActivity) {
            DeviceControlActivity<?> control = (DeviceControlActivity<?>) activity;
            if (button != 0) {
                waitForAttrs(activity);
                // For example, "set_temp=21.0" splits into key "set_temp" and value "21.0".
                String[] kv = sent.split("=");
                activity.findViewById(button).performClick();
                // optString gives "" for a missing key, so the poll goes on until the gateway's
                // answer carries the new value.
                Flow.waitUntil(sent + " at the gateway and back", () -> kv[1].equals(control.deviceAttrs.optString(kv[0])));
                // The value must also be stored at the gateway, not only shown on the screen.
                assertEquals(kv[1], GatewayStandIn.get().attr(ID).get(kv[0]).getAsString());
            } else {
                // Rows with no button check offline handling: after state 0 their offline tip is
                // expected to become visible.
                GatewayStandIn.get().setState(ID, 0);
            }
        }
        // Rows with 0 here, such as LockActivity, are checked only for opening and, where they
        // have a button, for the round trip.
        if (shownView != 0) {
            View view = activity.findViewById(shownView);
            Flow.waitUntil(shown + " shown", () -> shows(view, shown));
        }
    }
}
