/*
 * Drives the signed-in main screen under Robolectric against the cloud from Flow.cloud() and the
 * gateway from GatewayStandIn.get(), then checks what the home tab shows and what the cloud and
 * gateway receive. setUp seeds a scene file before each test. home() signs in and blocks until the
 * favourite scenes are laid out, and every test starts from that screen. The texts helpers flatten
 * a list's visible rows into one string, so a whole list is compared in one equals call.
 * pullToRefresh, drag and save imitate the gestures a user would make, and most checks poll
 * through Flow.waitUntil because the screen fills in after background work.
 */
package com.fenlenix.smarthomeapp.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.api.ApiServiceProvider;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.device.control.LightSwitchActivity;
import com.fenlenix.smarthomeapp.page.main.setcommondevice.SetCommonDeviceActivity;
import com.fenlenix.smarthomeapp.page.main.setcommonscene.SetCommonSceneActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.addhome.AddHomeActivity;
import com.fenlenix.smarthomeapp.service.PushTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.actionbarex.common.ActionBarCommon;
import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The home tab: the current home, weather, favourite scenes and cards, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * A JUnit rule, so Flow.Ended is applied around every test method of this class.
     */
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * Set in setUp before each test; tests change its data (a device name, a shared home, a
     * deleted home) to shape what the app loads next.
     */
    private CloudStandIn cloud;
    /**
     * Read for the requests the app sent it and for a device's attributes after a command.
     */
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws IOException {
        cloud = Flow.cloud();
        gateway = GatewayStandIn.get();
        // Four entries: s1 and s2 with favourite 1 and 2, s3 with 0, and t1 turned into a timer;
        // home() expects only the first two names on the tab, in that order. The replace swaps the
        // quoted token "scene", which in the built text occurs only as the type value (the icon
        // value is "scene_icon_1"), so t1 gets type timer plus a date object with start, end and
        // days.
        cloud.putSceneFile(CloudStandIn.HUB_ID, "{\"version\":\"1\",\"u_date\":\"2026-12-01 10:00:00\",\"list\":["
                + scene("s1", "回家", 1) + "," + scene("s2", "离家", 2) + "," + scene("s3", "睡眠", 0) + ","
                + scene("t1", "起床", 0).replace("\"scene\"", "\"timer\",\"date\":{\"start\":\"07:00\",\"end\":\"23:59\",\"days\":[\"1\"]}") + "]}");
    }

    /**
     * Builds one scene entry as JSON text with no escaping, so id and name must not contain quotes
     * or backslashes; enable is always 1 and trigger and action are empty arrays. For example,
     * scene("s3", "睡眠", 0) gives an entry whose favourite is 0.
     */
    private static String scene(String id, String name, int favourite) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"icon\":\"scene_icon_1\",\"type\":\"scene\",\"favourite\":"
                + favourite + ",\"enable\":1,\"trigger\":[],\"action\":[]}";
    }

    /**
     * Signs in with the cloud's password, then blocks until the favourite-scene list reads exactly
     * the s1 and s2 names, so later lookups find laid-out rows.
     */
    private static MainActivity home() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        Flow.waitUntil("the favourite scenes", () -> "回家 离家".equals(texts(main.findViewById(R.id.rvMainCommonScene))));
        return main;
    }

    /** The texts of a list's rows, one per row, joined by spaces. */
    static String texts(RecyclerView list) {
        // Only children the RecyclerView has laid out are read, not every adapter item, so rows
        // scrolled off screen are missing. Each row is trimmed and joined with one space: rows
        // giving "a b " and "c " join to "a b c".
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(i > 0 ? " " : "").append(texts(list.getChildAt(i)).trim());
        }
        return all.toString();
    }

    /**
     * Depth-first walk: a non-empty TextView gives its text plus a space, an empty one gives
     * nothing, a ViewGroup gives its children's results in order, and any other view, such as an
     * ImageView, gives "". The loop condition tests instanceof ViewGroup before the cast, so the
     * cast never runs on a plain View.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + " " : "";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A finger pulled down the page: the refresh listener the app set runs as after the gesture. */
    private static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout layout = main.findViewById(R.id.srlMainContainer);
        try {
            // onRefresh is called on the listener the app registered, read from
            // SwipeRefreshLayout's private mListener field, so this helper depends on that field
            // name in the library.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // Turns the checked reflection failure into a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
        // Blocks until the layout reports it is not refreshing, so the caller reads the screen
        // only after the app has cleared the refresh indicator.
        Flow.waitUntil("the refresh to end", () -> !layout.isRefreshing());
    }

    /** Long-presses a row and drags it onto another, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        // from and to are child indexes among laid-out rows, not adapter positions.
        View row = list.getChildAt(from);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Vertical distance between the two rows' tops, overshot by 10 pixels in the direction of
        // travel so the dragged row passes the target's top. Example: tops at 200 (from) and 100
        // (to) give dy = 100 - 200 - 10 = -110.
        float dy = list.getChildAt(to).getTop() - row.getTop() + (to < from ? -10 : 10);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger stays down for 800 ms before moving, which is what makes the press a long
        // press.
        Flow.pass(800);
        // Ten moves of a tenth of dy each, 20 ms apart, all sharing the same down time; with dy =
        // -110 the finger rises 11 pixels a step.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
            Flow.pass(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // The 500 ms after release give the list time to settle before the caller saves.
        Flow.pass(500);
    }

    /**
     * Clicks child 1 of the bar's child 2, which these tests use as the save control; this depends
     * on ActionBarCommon's child layout staying the same.
     */
    private static void save(android.app.Activity screen, int actionBar) {
        ViewGroup bar = screen.findViewById(actionBar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(1).performClick();
    }

    @Test
    public void theHomeTabShowsTheHomeWeatherAndFavouritesAndAPullReloadsThem() {
        MainActivity main = home();
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        // The name of the account's own home, shown right after sign-in.
        assertEquals("我的家", text(main, R.id.tvMainHomeName));
        // The temperature is awaited before the other four weather fields are read in one joined
        // assertion.
        Flow.waitUntil("the weather", () -> "20℃".equals(text(main, R.id.tvMainTemperature)));
        assertEquals("晴|浙江省 杭州市 |湿度40%|北风≤3级", text(main, R.id.tvMainWeather) + "|" + text(main, R.id.tvMainLocation)
                + "|" + text(main, R.id.tvMainHumidity) + "|" + text(main, R.id.tvMainWind));
        // Two cards, the gateway and then the switch, each read as name, room and status text.
        Flow.waitUntil("the cards with their rooms", () -> texts(cards).equals("智能网关 未定义 | 在线 客厅开关 客厅 | 在线"));

        // Renames cloud device 1, the switch, only in the cloud's data; the card can show the new
        // name only after the pull makes the app load devices again.
        cloud.devices().get(1).addProperty("name", "客厅灯");
        pullToRefresh(main);
        Flow.waitUntil("the renamed card", () -> texts(cards).equals("智能网关 未定义 | 在线 客厅灯 客厅 | 在线"));
    }

    @Test
    public void pickingAnotherHomeInTheListMakesItCurrentWithItsOwnRights() {
        // Shares a second home with id f2 before sign-in, so the home list has two entries.
        cloud.shareHome("f2", "朋友家");
        MainActivity main = home();
        // Tapping the home name opens the list of homes, rv_home_list.
        main.findViewById(R.id.tvMainHomeName).performClick();
        RecyclerView homes = main.findViewById(R.id.rv_home_list);
        Flow.waitUntil("the two homes", () -> texts(homes).equals("我的家 朋友家"));
        homes.getChildAt(1).performClick();
        // The list is gone as soon as the row is clicked, before any waiting.
        assertEquals(null, main.findViewById(R.id.rv_home_list));
        Flow.pass(500);
        Flow.waitUntil("the new home", () -> "朋友家".equals(text(main, R.id.tvMainHomeName)));
        // The switch is recorded in AppState's login info, not only shown on screen.
        assertEquals("f2", AppState.getInstance().getLoginInfo().getFamilyId());
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        // The shared home has no favourite devices, so the device list shows only the add
        // placeholder row.
        Flow.waitUntil("its empty favourites", () -> texts(cards).equals("添加常用设备"));

        // In the shared home, the device settings tap is refused with a toast instead of opening
        // the editor.
        main.findViewById(R.id.deviceSettingView).performClick();
        // Flow.pass(0) is called so work posted by the click can run before the toast is read.
        Flow.pass(0);
        assertEquals("没有权限修改配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFavouriteSceneRunsOnTheHubWithItsProgressAndWithoutANetworkSaysSo() {
        MainActivity main = home();
        RecyclerView scenes = main.findViewById(R.id.rvMainCommonScene);
        // The scene is clicked only after AppState's device array is set, which this wait names
        // the MQTT link.
        Flow.waitUntil("the MQTT link", () -> AppState.getInstance().getJsonArray() != null);
        scenes.getChildAt(0).performClick();
        // The progress dialog is already showing when the click returns.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        // last() gives "" when there are no requests, so the wait keeps polling until the newest
        // gateway request names s1.
        Flow.waitUntil("the scene command", () -> last(gateway.requests()).contains("\"scene_exe\":\"s1\""));
        // Lets 2000 ms pass before the toast and the hidden dialog are checked.
        Flow.pass(2000);
        assertEquals("场景执行中", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowProgressDialog.getLatestDialog().isShowing());

        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, tapping the second favourite gives a toast instead of a command.
        shadowOf(network).setActiveNetworkInfo(null);
        scenes.getChildAt(1).performClick();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The newest request as JSON text, or "" when there are none, so contains() returns false
     * instead of throwing.
     */
    private static String last(List<JsonObject> requests) {
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1).toString();
    }

    @Test
    public void aCardSwitchesItsDeviceAndOpensItsControlScreen() {
        MainActivity main = home();
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        // Row 1 is the switch card; its attributes are awaited before the toggle is tapped.
        PushTest.waitForAttrs(cards, 1);
        ImageView toggle = cards.getChildAt(1).findViewById(R.id.iv_card_switch);
        toggle.performClick();
        // Success is read from the gateway's own attribute for the switch, not from the screen.
        Flow.waitUntil("the switch on", () -> gateway.attr(CloudStandIn.SWITCH_ID).get("on_off").getAsString().equals("1"));
        // The card shows the switch_on drawable once the switch is on.
        assertEquals(R.drawable.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // The card's more area opens the device's control screen, titled with the device name.
        cards.getChildAt(1).findViewById(R.id.view_card_more).performClick();
        LightSwitchActivity control = Flow.next(main, LightSwitchActivity.class);
        assertEquals("客厅开关", ((ActionBarCommon) control.findViewById(R.id.actionbar_light_switch)).getTitleTextView().getText().toString());
    }

    @Test
    public void reorderedFavouriteScenesAreUploadedAndShownInTheNewOrder() {
        MainActivity main = home();
        // The scene settings entry opens the favourite-scene editor.
        main.findViewById(R.id.sceneSettingView).performClick();
        SetCommonSceneActivity edit = Flow.next(main, SetCommonSceneActivity.class);
        RecyclerView list = edit.findViewById(R.id.rvSetCommonScene);
        // Five laid-out rows must exist before the drag, which addresses rows by child index.
        Flow.waitUntil("the scene rows", () -> list.getChildCount() == 5);
        // Moves row 2 onto row 1; the saved file then starts with s2.
        drag(list, 2, 1);
        save(edit, R.id.action_bar_set_common_scene);
        Flow.waitUntil("the saved toast", () -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        // Saving closes the editor.
        assertTrue(edit.isFinishing());
        JsonObject file = JsonParser.parseString(cloud.sceneFile(CloudStandIn.HUB_ID)).getAsJsonObject();
        assertEquals("s2", file.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
        // Entry 3 is the timer t1; its saved date holds start and days but not the end time it was
        // seeded with.
        assertEquals("{\"start\":\"07:00\",\"days\":[\"1\"]}", file.getAsJsonArray("list").get(3).getAsJsonObject().get("date").toString());
        Flow.pass(200);
        // The home tab then lists s2 before s1.
        Flow.waitUntil("the new order", () -> "离家 回家".equals(texts(main.findViewById(R.id.rvMainCommonScene))));
    }

    @Test
    public void aDeviceTakenOutOfTheFavouritesLeavesTheCards() {
        MainActivity main = home();
        main.findViewById(R.id.deviceSettingView).performClick();
        SetCommonDeviceActivity edit = Flow.next(main, SetCommonDeviceActivity.class);
        RecyclerView list = edit.findViewById(R.id.rvSetCommonDevice);
        // Four laid-out rows in the device editor before the tap.
        Flow.waitUntil("the device rows", () -> list.getChildCount() == 4);
        // Tapping row 1's favourite icon takes a device out; the assertion below shows it is cloud
        // device 0, the gateway.
        list.getChildAt(1).findViewById(R.id.iv_fav).performClick();
        save(edit, R.id.action_bar_set_common_device);
        Flow.waitUntil("the saved toast", () -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The cloud's own record of that device now has favourite 0.
        assertEquals(0, cloud.devices().get(0).get("favourite").getAsInt());
        RecyclerView cards = main.findViewById(R.id.rvMainCommonDevice);
        Flow.pass(200);
        // Only the switch card remains.
        Flow.waitUntil("one card", () -> texts(cards).equals("客厅开关 客厅 | 在线"));
    }

    @Test
    public void whenItsLastHomeIsGoneTheTabEmptiesAndEveryTapLeadsToCreatingAHome() {
        MainActivity main = home();
        // Request body naming the account's only home for deleteHome.
        Map<String, String> home = new HashMap<>();
        home.put("familyId", CloudStandIn.HOME_ID);
        // Deletes the home straight through the app's API service, with no screen involved;
        // blockingFirst waits for the reply.
        ApiServiceProvider.getInstance().getApiService().deleteHome(RequestHeaders.getHeaders(), home).blockingFirst();
        // The pull finds no home, and Flow.next expects AddHomeActivity as the screen opened from
        // main.
        pullToRefresh(main);
        Flow.next(main, AddHomeActivity.class);
        // The tab is left blank: an empty home name and only the add-device placeholder.
        assertEquals("", text(main, R.id.tvMainHomeName));
        assertEquals("添加常用设备", texts((RecyclerView) main.findViewById(R.id.rvMainCommonDevice)));
        // With no home, the message center tap also leads to creating a home.
        main.findViewById(R.id.messageCenterView).performClick();
        Flow.next(main, AddHomeActivity.class);
    }
}
