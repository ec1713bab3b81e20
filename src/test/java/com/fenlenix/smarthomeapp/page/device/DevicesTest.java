/*
 * Exercises MainActivity's device tab against CloudStandIn and GatewayStandIn. deviceTab signs in
 * through StartTest.signIn and waits for the home and for AppState's attribute array. It then
 * picks the device tab and one page of the tl_device tab layout. Tests register extra devices
 * under OTHER with cloud.addDevice and set their gateway attributes before the screen loads. They
 * then compare flattened list text and read gateway attributes back to prove that a tap reached
 * the gateway. open and row are public so control-screen tests can start from a named row of the
 * all-devices grid.
 */
package com.fenlenix.smarthomeapp.page.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.device.control.CentralAirConditioningActivity;
import com.fenlenix.smarthomeapp.page.device.control.ControlScreenTest;
import com.fenlenix.smarthomeapp.page.device.control.LightSwitchActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The device tab: lists by room, type and all, their quick controls, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * OTHER is the hub id with "30" appended, giving an id apart from CloudStandIn.SWITCH_ID for
     * devices that single tests add.
     */
    private static final String OTHER = CloudStandIn.HUB_ID + "30";
    private CloudStandIn cloud;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws IOException {
        cloud = Flow.cloud();
        gateway = GatewayStandIn.get();
    }

    /** Signs in and shows the device tab on the given page (0 rooms, 1 types, 2 all). */
    public static MainActivity deviceTab(int page) {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        TextView homeName = main.findViewById(R.id.tvMainHomeName);
        Flow.waitUntil("the home", () -> "我的家".contentEquals(homeName.getText()));
        // The lists below are only checked once AppState holds the attribute array, so they are
        // not built without it.
        Flow.waitUntil("the gateway's attributes", () -> AppState.getInstance().getJsonArray() != null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_device);
        // Flow.pass(500) follows each switch, both of the bottom tab and of the page, so the
        // fragment and its page can settle before anything is read.
        Flow.pass(500);
        ((TabLayout) main.findViewById(R.id.tl_device)).getTabAt(page).select();
        Flow.pass(500);
        return main;
    }

    /**
     * Looks only at the grid's attached children, that is, rows currently laid out. A row scrolled
     * out of view returns null just like a missing one.
     */
    private static View rowOrNull(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.rv_all_device);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.deviceName)).getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the all-devices grid that shows this name. */
    public static View row(MainActivity main, String name) {
        View row = rowOrNull(main, name);
        if (row == null) {
            throw new AssertionError("no row " + name);
        }
        return row;
    }

    /** Signs in, taps the device's row in the all-devices grid and returns the screen it opens. */
    public static <T extends Activity> T open(String name, Class<T> screen) {
        MainActivity main = deviceTab(2);
        // Rows appear after the data loads, so the test polls before the strict row lookup.
        Flow.waitUntil("the row of " + name, () -> rowOrNull(main, name) != null);
        // The click goes to the row's container view, not the row root.
        row(main, name).findViewById(R.id.container).performClick();
        return Flow.next(main, screen);
    }

    /** The texts a list shows, row by row. */
    private static String texts(View view) {
        // Appends "|" after every TextView, empty or hidden ones included, so a row showing "X"
        // and "Y" yields "X|Y|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The child of a list that shows this text. */
    private static View child(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching text + "|" stops "客厅" from matching a row that only shows "客厅开关|".
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + texts(list));
    }

    /** Rooms, types and all devices list the home's devices; the rows' quick controls reach the gateway and show its answer. */
    @Test
    public void listsByRoomTypeAndAllWithQuickControls() {
        // This device has typeId 003002, room p2 and alarm 1 at the gateway. The lists below
        // expect it under 卧室 and 安防报警, with status 报警.
        cloud.addDevice(OTHER, "烟感", "003002", "p2", null);
        gateway.setAttr(OTHER, "alarm", "1");
        MainActivity main = deviceTab(0);
        RecyclerView rooms = main.findViewById(R.id.rv_room_device_left);
        RecyclerView roomDevices = main.findViewById(R.id.rv_room_device_right);
        // The rooms list is polled because it fills in after the page opens. The first room is
        // selected by default, so its devices are checked without a tap.
        Flow.waitUntil("the rooms", () -> texts(rooms).equals("客厅|卧室|未分配房间|"));
        assertEquals("智能家居|客厅开关|在线|", texts(roomDevices));
        child(rooms, "卧室").performClick();
        Flow.pass(100);
        assertEquals("安防报警|烟感|报警|", texts(roomDevices));
        // Tapping the alarm icon must set reset to 1 at the gateway. The row shows 在线 only after
        // that answer comes back.
        child(roomDevices, "烟感").findViewById(R.id.alarmIcon).performClick();
        Flow.waitUntil("the alarm cleared", () -> texts(roomDevices).equals("安防报警|烟感|在线|"));
        assertEquals("1", gateway.attr(OTHER).get("reset").getAsString());
        TabLayout tabs = main.findViewById(R.id.tl_device);
        tabs.getTabAt(1).select();
        Flow.pass(500);
        RecyclerView types = main.findViewById(R.id.rv_type_device_left);
        RecyclerView typeDevices = main.findViewById(R.id.rv_type_device_right);
        assertEquals("网关|智能家居|安防报警|", texts(types));
        child(types, "安防报警").performClick();
        Flow.pass(100);
        assertEquals("卧室|烟感|在线|", texts(typeDevices));
        child(types, "智能家居").performClick();
        Flow.pass(100);
        // Turns the switch on from the type list. The all-devices check further down depends on
        // this step.
        child(typeDevices, "客厅开关").findViewById(R.id.iv_switch).performClick();
        Flow.waitUntil("the light on at the gateway", () -> "1".equals(gateway.attr(CloudStandIn.SWITCH_ID).get("on_off").getAsString()));

        tabs.getTabAt(2).select();
        Flow.pass(500);
        // Each all-devices row reads the name, then room and status joined by " | ". The gateway
        // row shows 未定义 as its room.
        assertEquals("智能网关|未定义 | 在线|客厅开关|客厅 | 在线|烟感|卧室 | 在线|", texts(main.findViewById(R.id.rv_all_device)));
        ImageView lightSwitch = row(main, "客厅开关").findViewById(R.id.switchIcon);
        // The open drawable is expected because the switch was turned on above. The tap that
        // follows must turn it off at the gateway.
        assertEquals(R.mipmap.device_list_group_open, shadowOf(lightSwitch.getDrawable()).getCreatedFromResId());
        lightSwitch.performClick();
        Flow.waitUntil("the light off at the gateway", () -> "0".equals(gateway.attr(CloudStandIn.SWITCH_ID).get("on_off").getAsString()));
    }

    /** A device the gateway reports offline shows the offline tip, and a command it cannot carry out ends in a toast. */
    @Test
    public void aCommandToAnOfflineDeviceFailsWithAToast() {
        LightSwitchActivity screen = open("客厅开关", LightSwitchActivity.class);
        // Waiting for the attributes first ensures the offline tip comes from setState(SWITCH_ID,
        // 0) and not from the initial load.
        ControlScreenTest.waitForAttrs(screen);
        gateway.setState(CloudStandIn.SWITCH_ID, 0);
        Flow.waitUntil("the offline tip", () -> screen.findViewById(R.id.cl_offline_tips_light_switch).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.bt_on).performClick();
        Flow.waitUntil("the failure toast", () -> "设备控制失败".equals(ShadowToast.getTextOfLatestToast()));
        // on_off stays 0 at the gateway, so the failed command changed nothing there.
        assertEquals("0", gateway.attr(CloudStandIn.SWITCH_ID).get("on_off").getAsString());
    }

    /** At the top of its range the air conditioner's plus button sends nothing and says so. */
    @Test
    public void theAirConditionerStopsAtItsTemperatureLimit() {
        cloud.addDevice(OTHER, "空调", "015001", "p1", null);
        // The air conditioner is registered already on and at set_temp 30, the top of its range
        // for this test.
        gateway.setAttr(OTHER, "on_off", "1", "set_temp", "30");
        CentralAirConditioningActivity screen = open("空调", CentralAirConditioningActivity.class);
        ControlScreenTest.waitForAttrs(screen);
        // Counting the gateway's requests before the tap lets the last assertion prove the plus
        // button sent nothing.
        int requests = gateway.requests().size();
        screen.findViewById(R.id.btnTempPlus).performClick();
        Flow.pass(100);
        assertEquals("温度已达到上下限", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, gateway.requests().size());
    }
}
