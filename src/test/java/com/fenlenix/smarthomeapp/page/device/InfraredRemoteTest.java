/*
 * Runs one parameterized Robolectric case per infrared remote screen, each row giving a device
 * type, the activity that should open, a function that finds the key to tap, and the exe_cmd value
 * the gateway must then receive. setUp registers the repeater and one remote for that row in the
 * cloud and resets the shared gateway. The test signs in, opens the device card through
 * openFromDeviceTab, taps the key, and polls sent until the last DevCtrl for the repeater carries
 * the expected code. The 010001 row is the repeater's own screen, which reaches the TV remote
 * through its list.
 */
package com.fenlenix.smarthomeapp.page.device;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.*;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** Each remote screen, opened from the Device tab, sends its key to the repeater through the gateway. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InfraredRemoteTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * The repeater's id is the hub id plus "02"; the remote registered in setUp appends "05" to
     * it, and sent only counts DevCtrl requests whose id equals this exact value.
     */
    static final String REPEATER = CloudStandIn.HUB_ID + "02";
    /**
     * Static so the static helpers sent and openFromDeviceTab can read it; setUp fetches it again
     * and resets it before every case.
     */
    static GatewayStandIn gateway;

    /**
     * The name pattern "{0}" labels each case by its type code, so a failing row is reported by
     * that code.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"019001", InfraredRepeaterCustomActivity.class, item(R.id.rv_remote_controller_custom, 1), "050102"},
                {"019002", InfraredRepeaterAirConditioningActivity.class, view(R.id.air_conditioning_button_1), "050201"},
                {"019003", InfraredRepeaterTelevisionActivity.class, view(R.id.tv_button_on), "050301"},
                {"019004", InfraredRepeaterHeaterActivity.class, ring(R.id.dl_infrared_repeater_heater, 0), "050404"},
                {"019005", InfraredRepeaterProjectorActivity.class, view(R.id.projector_button_on), "050501"},
                {"019006", InfraredRepeaterProjectorScreenActivity.class, view(R.id.projector_screen_button_up), "050601"},
                {"019007", InfraredRepeaterAmplifierActivity.class, view(R.id.amplifier_button_5), "050705"},
                {"019008", InfraredRepeaterFanActivity.class, view(R.id.fan_button_3), "050803"},
                {"019009", InfraredRepeaterLightActivity.class, view(R.id.light_button_2), "050902"},
                {"019010", InfraredRepeaterBoxActivity.class, ring(R.id.dl_infrared_repeater_box, 4), "050a06"},
                {"010001", InfraredRepeaterActivity.class, item(R.id.rv_infrared_remote, 0), "050301"},
        });
    }

    private final String type;
    private final Class<? extends Activity> screen;
    /**
     * Resolves, on the opened activity, the view to tap; each row builds it with view, ring or
     * item.
     */
    private final Function<Activity, View> key;
    private final String code;

    public InfraredRemoteTest(String type, Class<? extends Activity> screen, Function<Activity, View> key, String code) {
        this.type = type;
        this.screen = screen;
        this.key = key;
        this.code = code;
    }

    static Function<Activity, View> view(int id) {
        return a -> a.findViewById(id);
    }

    /**
     * Picks the button-th child of a container. For example, ring(R.id.dl_infrared_repeater_box,
     * 4) taps the fifth child.
     */
    static Function<Activity, View> ring(int id, int button) {
        return a -> ((ViewGroup) a.findViewById(id)).getChildAt(button);
    }

    static Function<Activity, View> item(int list, int position) {
        return a -> {
            RecyclerView rv = a.findViewById(list);
            // Scrolling first makes the RecyclerView lay out a holder for the position; without
            // it, an item off screen would have no holder.
            rv.scrollToPosition(position);
            // Holders are bound by layout passes, not at once, so the lookup is polled; the lookup
            // on the next line repeats the condition the wait has just seen true.
            Flow.waitUntil("the list", () -> rv.findViewHolderForAdapterPosition(position) != null);
            return rv.findViewHolderForAdapterPosition(position).itemView;
        };
    }

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = Flow.cloud();
        cloud.addDevice(REPEATER, "红外转发器", "010001", "p1", null);
        // the repeater's own screen opens the TV remote from its list
        String remote = type.equals("010001") ? "019003" : type;
        // Only the custom remote (019001) gets a key string, and its list item at position 1 is
        // the one its row taps; every other type passes null.
        cloud.addDevice(REPEATER + "05", "遥控器", remote, "p1", remote.equals("019001") ? "电源;静音;" : null);
        gateway = GatewayStandIn.get();
        // Reset per case, because the same gateway instance is fetched through get() and kept in a
        // static field across cases.
        gateway.reset();
    }

    @Test
    public void aKeySendsItsCodeToTheRepeater() {
        // The repeater's row opens the card named for the repeater; every other row opens the
        // remote's card.
        Activity shown = openFromDeviceTab(StartTest.signIn(CloudStandIn.PASSWORD), type.equals("010001") ? "红外转发器" : "遥控器", screen);
        key.apply(shown).performClick();
        if (type.equals("010001")) {
            // Tapping item 0 of the repeater's list leads to the TV remote (registered as 019003
            // in setUp), and its on button is what sends the code.
            Flow.next(shown, InfraredRepeaterTelevisionActivity.class).findViewById(R.id.tv_button_on).performClick();
        }
        // Polled rather than checked once, because the command reaches the gateway asynchronously
        // after the click.
        Flow.waitUntil("the gateway to receive exe_cmd " + code, () -> code.equals(sent("exe_cmd")));
    }

    /** The value of the attribute in the last DevCtrl the gateway got for the repeater, or null. */
    static String sent(String attr) {
        // Stays null when no matching request exists. Each later match overwrites it, so the last
        // one wins: DevCtrl requests with exe_cmd "050301" and then "050302" give "050302".
        String value = null;
        for (JsonObject r : gateway.requests()) {
            JsonObject param = r.getAsJsonObject("param");
            if (r.get("method").getAsString().equals("DevCtrl") && REPEATER.equals(param.get("id").getAsString())
                    && param.getAsJsonObject("attr").has(attr)) {
                value = param.getAsJsonObject("attr").get(attr).getAsString();
            }
        }
        return value;
    }

    /** Device tab, "all" page, tap the device card by name: its control screen opens. */
    static <T extends Activity> T openFromDeviceTab(MainActivity main, String name, Class<T> screen) {
        // Any request reaching the gateway is taken as the sign that the link is up; cards tapped
        // earlier could send nothing.
        Flow.waitUntil("the MQTT link", () -> !gateway.requests().isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_device);
        // Lets posted work from the tab switch run before the device tabs are used.
        Flow.pass(100);
        ((TabLayout) main.findViewById(R.id.tl_device)).getTabAt(2).select();
        RecyclerView all = main.findViewById(R.id.rv_all_device);
        // A one-element array, because the lambda cannot assign a local variable.
        View[] card = new View[1];
        Flow.waitUntil("the card " + name, () -> {
            for (int i = 0; i < all.getChildCount(); i++) {
                TextView text = all.getChildAt(i).findViewById(R.id.deviceName);
                // Every poll scans all laid-out children. A non-matching child keeps the previous
                // find, so the last card with the name wins.
                card[0] = name.contentEquals(text.getText()) ? all.getChildAt(i) : card[0];
            }
            return card[0] != null;
        });
        assertNotNull(card[0]);
        // The click goes to the card's container view, not to the card root.
        card[0].findViewById(R.id.container).performClick();
        return Flow.next(main, screen);
    }
}
