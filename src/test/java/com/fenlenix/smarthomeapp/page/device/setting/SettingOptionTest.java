package com.fenlenix.smarthomeapp.page.device.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.device.control.FireSensorActivity;
import com.fenlenix.smarthomeapp.page.device.control.FloorHeatingActivity;
import com.fenlenix.smarthomeapp.page.device.control.GasSensorActivity;
import com.fenlenix.smarthomeapp.page.device.control.SmokeSensorActivity;
import com.fenlenix.smarthomeapp.page.device.control.VoiceAssistantActivity;
import com.fenlenix.smarthomeapp.page.device.control.WirelessRelayActivity;

import com.allen.library.SuperTextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The settings each device type adds: each reaches the device as a DevCtrl. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SettingOptionTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * The device id is the hub's id with "40" appended, the same pattern SettingsTest uses for its
     * devices.
     */
    private static final String ID = CloudStandIn.HUB_ID + "40";
    private final String type;
    private final Class<? extends Activity> screen;
    private final String[] attrs;
    private final int row;
    private final String action;
    private final String sent;

    /** Type code, its control screen, the gateway's attributes, the settings row, what the user does there (a picker row, switch, confirm, tap), the attribute sent. */
    @Parameters(name = "{0} {5}")
    public static List<Object[]> options() {
        // attrs is a flat list of alternating keys and values. The test name "{0} {5}" keeps the
        // two 009001 rows apart, for example "009001 backlight=70" and "009001 sync_time=1". As
        // one row shows, picking "7" on the backlight row must send backlight=70.
        return Arrays.asList(new Object[][]{
                {"003502", SmokeSensorActivity.class, new String[]{"alarm", "0", "sense", "1", "light", "0"}, R.id.stv_smoke_sensor_sense, "低", "sense=2"},
                {"003503", GasSensorActivity.class, new String[]{"alarm", "0", "light", "0"}, R.id.stv_gas_sensor_light, "switch", "light=1"},
                {"003504", FireSensorActivity.class, new String[]{"alarm", "0", "cate", "1", "light", "1"}, R.id.stv_fire_sensor_cate, "气体", "cate=2"},
                {"009001", FloorHeatingActivity.class, new String[]{"backlight", "30", "set_temp", "20"}, R.id.stv_floor_heating_back_light, "7", "backlight=70"},
                {"009001", FloorHeatingActivity.class, new String[]{"backlight", "30", "set_temp", "20"}, R.id.stv_sync_time, "tap", "sync_time=1"},
                {"011001", VoiceAssistantActivity.class, new String[]{"on_off", "0"}, R.id.stv_voice_assistant_reset, "confirm", "reset=1"},
                {"010002", WirelessRelayActivity.class, new String[]{"networking", "1"}, R.id.stv_wireless_relay_reset, "confirm", "sys_reset=1"},
        });
    }

    /**
     * The parameters come in the column order of options().
     */
    public SettingOptionTest(String type, Class<? extends Activity> screen, String[] attrs, int row, String action, String sent) {
        this.type = type;
        this.screen = screen;
        this.attrs = attrs;
        this.row = row;
        this.action = action;
        this.sent = sent;
    }

    @Before
    public void setUp() throws IOException {
        // The name "设备" is what settings() later looks for in the device tab.
        Flow.cloud().addDevice(ID, "设备", type, "p1", null);
        // The gateway holds this row's attributes before any screen opens.
        GatewayStandIn.get().setAttr(ID, attrs);
    }

    @Test
    public void reachesTheDevice() throws IOException {
        GatewayStandIn gateway = GatewayStandIn.get();
        DeviceSettingActivity settings = SettingsTest.settings("设备", screen);
        SuperTextView option = settings.findViewById(row);
        // The row is clicked first in every case: for pickers and confirms this opens the dialog
        // handled next, and for "tap" the click alone has to send the value.
        option.performClick();
        if (action.equals("switch")) {
            SettingsTest.toggle(settings, row);
        } else if (action.equals("confirm")) {
            SettingsTest.confirm(settings, null);
        } else if (!action.equals("tap")) {
            SettingsTest.pick(action);
            // After a pick, the row shows the chosen text on its right.
            assertEquals(action, option.getRightString());
        }
        // "sense=2" splits into key "sense" and value "2"; each expected value holds exactly one
        // '='.
        String[] kv = sent.split("=");
        // has() is checked first, so a key the gateway has not received yet keeps the wait going
        // instead of throwing.
        Flow.waitUntil(sent + " at the device", () -> gateway.attr(ID).has(kv[0])
                && kv[1].equals(gateway.attr(ID).get(kv[0]).getAsString()));
    }
}
