/*
 * Signs in through the app's own start flow against CloudStandIn, switches to the Mine tab, and
 * walks each screen it opens. Every test asserts both on what the screens show and on the state
 * the cloud object records. Helpers find views by their shown text, fill in and confirm popups,
 * tap picker rows, press a title bar's right icon and swipe list rows with synthetic touch events.
 * Flow runs the main looper and waits for the app's background requests to end. Each test starts
 * from Flow.cloud() in setUp, and the Flow.Ended rule destroys the MQTT service and drops pending
 * bus messages when it ends.
 */
package com.fenlenix.smarthomeapp.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.page.mine.about.AboutActivity;
import com.fenlenix.smarthomeapp.page.mine.devicemanager.DeviceManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.devicemanager.DeviceManagerSettingActivity;
import com.fenlenix.smarthomeapp.page.mine.feedback.AddFeedbackActivity;
import com.fenlenix.smarthomeapp.page.mine.feedback.FeedbackDetailActivity;
import com.fenlenix.smarthomeapp.page.mine.feedback.FeedbackManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.feedback.FeedbackReplyActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.HomeManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.addhome.AddHomeActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.HomeDetailActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.HomeMemberActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.addhomemember.AddHomeMemberActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.roommanager.RoomManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.usercenter.UserCenterActivity;
import com.fenlenix.smarthomeapp.page.webview.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The Mine tab and every screen it opens, from a real sign-in against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Runs after each test, so nothing the app posted in one test reaches the next.
     */
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    private CloudStandIn cloud;
    private MainActivity main;

    @Before
    public void setUp() {
        // Flow.cloud() resets the cloud and gateway objects, clears the app's login info,
        // re-enables clicks and binds a fresh MQTT service. Each test therefore starts signed out,
        // with the seeded account.
        cloud = Flow.cloud();
    }

    /**
     * Waits for "我的家" on the home tab before settling. Settling earlier could find no requests
     * counted yet and return before the syncs start.
     */
    private void signIn() {
        main = StartTest.signIn(CloudStandIn.PASSWORD);
        Flow.waitUntil("the home", () -> "我的家".contentEquals(((TextView) main.findViewById(R.id.tvMainHomeName)).getText()));
        Flow.settle(); // the home's devices, rooms and scenes are synced after it
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_mine);
        // Lets the work posted by the tab switch run before the first click on the Mine tab.
        Flow.pass(100);
    }

    /**
     * Flow.next fails unless the click started an activity of exactly this class, and it returns
     * that activity built and set up.
     */
    private <T extends Activity> T open(int row, Class<T> type) {
        main.findViewById(row).performClick();
        return Flow.next(main, type);
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given text. Buttons
     * and edit texts count, since they are TextViews. Returns null when nothing matches, including
     * when the match sits in a hidden subtree, because isShown is then false.
     */
    private static TextView shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The instanceof test runs on every pass, so a plain view ends the loop at once without a
        // failing cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        // Fails with a message naming the text, rather than a NullPointerException, when the text
        // is not on screen.
        TextView view = shown(root, text);
        assertNotNull("no " + text + " on screen", view);
        view.performClick();
        // The 100 ms let work that the click posts with a short delay run before the next step
        // looks at the screen.
        Flow.pass(100);
    }

    /** Types into the popup on top of the screen (when it asks for text) and confirms it. */
    private static void confirm(Activity screen, String input) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The popup is taken to be the content frame's last child, the one drawn on top; the cast
        // fails if that child is not a BasePopupView.
        ViewGroup popup = (BasePopupView) content.getChildAt(content.getChildCount() - 1);
        // The text field is the third child of the popup's first child. A null input only
        // confirms, as for delete or quit questions.
        if (input != null) {
            ((EditText) ((ViewGroup) popup.getChildAt(0)).getChildAt(2)).setText(input);
        }
        // The confirm button is found by the platform's OK text, so it depends on the string the
        // platform shows.
        tap(popup, screen.getString(android.R.string.ok));
    }

    /** Taps rows of the picker, one per column, and confirms. */
    private static void pick(String... rows) {
        // The picker is the most recent dialog Robolectric recorded, so it must be the one the
        // click just before opened.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String row : rows) {
            tap(picker, row);
        }
        // "确定" must be on screen after the rows are tapped, or tap fails with that text in its
        // message.
        tap(picker, "确定");
    }

    private static void rightIcon(Activity screen, int bar) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(bar)).getChildAt(2)).getChildAt(1).performClick();
    }

    private static void toggle(SuperTextView row) {
        ((Switch) row.getChildAt(row.getChildCount() - 1)).performClick();
    }

    /** Drags a row of the list to the left, as a finger would, so its menu opens. */
    private static View swipe(RecyclerView list, int position) {
        // Waits until the row at this position is laid out, since getChildAt counts only laid-out
        // rows.
        Flow.waitUntil("the row to swipe", () -> list.getChildAt(position) != null);
        View row = list.getChildAt(position);
        // The gesture starts 10 px inside the list's right edge, at the row's vertical middle.
        float x = list.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        // All events share the down time t, as the events of a single gesture must.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 25 px, 10 ms apart. On a 1080 px wide list x goes from 1070 down to
            // 820, which is 250 px of drag, before the up at 120 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 25 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 250, y, 0));
        // 500 ms pass so the row settles open before the test reads its translation or taps its
        // menu.
        Flow.pass(500);
        return row;
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not count
        // once a newer toast has replaced it.
        Flow.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int rows(Activity screen, int list) {
        // Counts the adapter's items rather than the laid-out child views, so rows off screen are
        // included.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * row is the position among the home manager's laid-out rows; 0 is the account's own home.
     */
    private HomeDetailActivity homeDetail(int row) {
        HomeManagerActivity manager = open(R.id.rl_home_manager, HomeManagerActivity.class);
        ((ViewGroup) manager.findViewById(R.id.rv_home_manager)).getChildAt(row).performClick();
        HomeDetailActivity detail = Flow.next(manager, HomeDetailActivity.class);
        // The screen syncs the home's rooms, then reloads the home (an unsaved rename is lost): a user waits for it.
        Flow.settle();
        return detail;
    }

    private JsonObject home(String familyId) {
        // Returns null when the cloud no longer holds a home with this familyId.
        for (JsonObject home : cloud.homes()) {
            if (home.get("familyId").getAsString().equals(familyId)) {
                return home;
            }
        }
        return null;
    }

    @Test
    public void theUserCenterShowsTheSignedInUser() {
        signIn();
        SuperTextView user = main.findViewById(R.id.stv_user_info);
        assertEquals("测试用户", user.getLeftTopTextView().getText().toString());
        // The stand-in's picture is 1x1; the bundled default is larger.
        Flow.waitUntil("the picture", () -> user.getLeftIconIV().getDrawable() instanceof BitmapDrawable
                && user.getLeftIconIV().getDrawable().getIntrinsicWidth() == 1);
        // The name and phone on this screen must match the account the cloud signed in.
        UserCenterActivity center = open(R.id.stv_user_info, UserCenterActivity.class);
        assertEquals("测试用户", ((SuperTextView) center.findViewById(R.id.stv_user_center_name)).getRightString());
        assertEquals(CloudStandIn.PHONE, ((SuperTextView) center.findViewById(R.id.stv_user_center_phone)).getRightString());
    }

    @Test
    public void theHomeManagerListsTheHomesAndOpensOneByItsId() {
        // Sharing before sign-in puts "朋友家" into the sign-in's home list as the second row.
        cloud.shareHome("f9", "朋友家");
        signIn();
        HomeManagerActivity manager = open(R.id.rl_home_manager, HomeManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rv_home_manager);
        // Two rows: the account's own home and the shared one.
        assertEquals(2, list.getChildCount());
        assertEquals("朋友家", ((SuperTextView) list.getChildAt(1)).getLeftTextView().getText().toString());
        assertEquals("普通成员", ((SuperTextView) list.getChildAt(1)).getRightString());
        list.getChildAt(1).performClick();
        HomeDetailActivity detail = Flow.next(manager, HomeDetailActivity.class);
        // The detail screen opened from row 1 must show the shared home's own name and its member
        // count.
        assertEquals("朋友家", ((SuperTextView) detail.findViewById(R.id.stv_home_name)).getRightString());
        assertEquals("2位成员", ((SuperTextView) detail.findViewById(R.id.stv_home_member)).getRightString());
    }

    @Test
    public void aNewHomeGetsItsNameAndAnAddressFromTheProvinceList() {
        signIn();
        HomeManagerActivity manager = open(R.id.rl_home_manager, HomeManagerActivity.class);
        // On the home manager the right icon opens the add-home screen.
        rightIcon(manager, R.id.action_bar_home_manager);
        AddHomeActivity add = Flow.next(manager, AddHomeActivity.class);
        add.findViewById(R.id.stv_add_home_name).performClick();
        confirm(add, "新家");
        add.findViewById(R.id.stv_add_home_address).performClick();
        pick("广东省", "深圳市", "南山区");
        rightIcon(add, R.id.action_bar_common);
        // The screen finishes only after the add is done, so the cloud's list is read after that.
        Flow.waitUntil("the screen to close", add::isFinishing);
        // The new home is index 1 because the account's own home stays first.
        JsonObject home = cloud.homes().get(1);
        assertEquals("新家", home.get("name").getAsString());
        assertEquals("广东省深圳市南山区", home.get("location").getAsString());
        // Returning pauses and resumes the manager, which must then list both homes.
        Flow.back(manager);
        assertEquals(2, rows(manager, R.id.rv_home_manager));
    }

    @Test
    public void theOwnerRenamesTheHomeAndChangesItsAddress() {
        signIn();
        HomeDetailActivity detail = homeDetail(0);
        detail.findViewById(R.id.stv_home_name).performClick();
        confirm(detail, "新名字");
        detail.findViewById(R.id.stv_home_address).performClick();
        pick("上海市", "上海市", "静安区");
        rightIcon(detail, R.id.action_bar_home_detail);
        // The success toast marks the cloud's reply; the cloud's name and location are read only
        // after it.
        toast(detail.getString(R.string.update_home_success));
        assertEquals("新名字", home(CloudStandIn.HOME_ID).get("name").getAsString());
        assertEquals("上海市上海市静安区", home(CloudStandIn.HOME_ID).get("location").getAsString());
        // The home tab picks up the new name later, so a second passes on the main looper before
        // waiting for it.
        Flow.pass(1000);
        Flow.waitUntil("the new name on the home tab", () -> "新名字".contentEquals(((TextView) main.findViewById(R.id.tvMainHomeName)).getText()));
    }

    @Test
    public void aMemberQuitsAndTheOwnerDeletesEachWithItsOwnFailureText() {
        cloud.shareHome("f9", "朋友家");
        signIn();
        HomeDetailActivity shared = homeDetail(1);
        // For a shared home the same button reads "退出家庭" instead of "删除家庭".
        assertEquals("退出家庭", ((TextView) shared.findViewById(R.id.btn_delete_home)).getText().toString());
        // With "family/quit" refused, the first attempt must show its own failure text. refuse()
        // without arguments comes before the attempt that must go through.
        cloud.refuse("family/quit");
        shared.findViewById(R.id.btn_delete_home).performClick();
        confirm(shared, null);
        toast("退出家庭失败");
        cloud.refuse();
        shared.findViewById(R.id.btn_delete_home).performClick();
        confirm(shared, null);
        Flow.waitUntil("the shared home to be left", shared::isFinishing);
        // Once the screen closes, the cloud no longer holds the shared home.
        assertEquals(null, home("f9"));

        // After the quit, row 0 is again the account's own home.
        HomeDetailActivity own = homeDetail(0);
        assertEquals("删除家庭", ((TextView) own.findViewById(R.id.btn_delete_home)).getText().toString());
        // The delete path is refused in the same way, and must show a different failure text from
        // the quit.
        cloud.refuse("family/delete");
        own.findViewById(R.id.btn_delete_home).performClick();
        confirm(own, null);
        toast("删除家庭失败");
        cloud.refuse();
        own.findViewById(R.id.btn_delete_home).performClick();
        confirm(own, null);
        Flow.waitUntil("the home to be deleted", own::isFinishing);
        // Deleting the last home leaves the cloud with none, and the home tab's name must then
        // become empty.
        assertTrue(cloud.homes().isEmpty());
        TextView homeTab = main.findViewById(R.id.tvMainHomeName);
        Flow.pass(1000);
        Flow.waitUntil("no home on the home tab", () -> homeTab.getText().length() == 0);

        // Adding a home when there was none checks that the home tab picks up a first home again.
        HomeManagerActivity manager = open(R.id.rl_home_manager, HomeManagerActivity.class);
        rightIcon(manager, R.id.action_bar_home_manager);
        AddHomeActivity add = Flow.next(manager, AddHomeActivity.class);
        add.findViewById(R.id.stv_add_home_name).performClick();
        confirm(add, "新家");
        rightIcon(add, R.id.action_bar_common);
        Flow.waitUntil("the home to be added", add::isFinishing);
        Flow.pass(1000);
        Flow.waitUntil("the first home on the home tab", () -> "新家".contentEquals(homeTab.getText()));
    }

    @Test
    public void inASharedHomeOnlyTheOwnerMayRenameItOrChangeItsRoomsAndMembers() {
        cloud.shareHome("f9", "朋友家");
        signIn();
        HomeDetailActivity detail = homeDetail(1);
        detail.findViewById(R.id.stv_home_name).performClick();
        // Renaming is refused on the spot with not_family_host, so no popup opens to confirm.
        toast(detail.getString(R.string.not_family_host));
        detail.findViewById(R.id.stv_room_manager).performClick();
        RoomManagerActivity rooms = Flow.next(detail, RoomManagerActivity.class);
        rightIcon(rooms, R.id.action_bar);
        // Adding a room is refused with no_right_for_operator.
        toast(rooms.getString(R.string.no_right_for_operator));
        View guestRoom = swipe(rooms.findViewById(R.id.rv_room_manager), 0);
        // The swipe must leave the room row unshifted, so no edit or delete menu can be reached.
        assertEquals(0f, guestRoom.findViewById(R.id.roomSelectName).getTranslationX(), 0f);
        detail.findViewById(R.id.stv_home_member).performClick();
        HomeMemberActivity members = Flow.next(detail, HomeMemberActivity.class);
        rightIcon(members, R.id.actionbar_home_member);
        toast(members.getString(R.string.shared_user_has_no_permission_operation));
        // Nothing changed: the shared home keeps its one member in the cloud.
        assertEquals(1, home("f9").getAsJsonArray("members").size());
    }

    @Test
    public void roomsAreAddedRenamedAndDeletedBySwiping() {
        signIn();
        HomeDetailActivity detail = homeDetail(0);
        detail.findViewById(R.id.stv_room_manager).performClick();
        RoomManagerActivity rooms = Flow.next(detail, RoomManagerActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_room_manager);
        // The seeded home starts with two rooms.
        assertEquals(2, list.getChildCount());
        rightIcon(rooms, R.id.action_bar);
        confirm(rooms, "书房");
        Flow.waitUntil("the new room", () -> list.getChildCount() == 3);
        // The new room is appended as the cloud's third room, at index 2.
        assertEquals("书房", cloud.rooms().get(2).get("room").getAsString());

        // The swipe reveals the first row's edit button, which renames the room at index 0 in
        // place.
        swipe(list, 0).findViewById(R.id.editView).performClick();
        confirm(rooms, "大客厅");
        Flow.waitUntil("the renamed room", () -> shown(list, "大客厅") != null);
        assertEquals("大客厅", cloud.rooms().get(0).get("room").getAsString());

        // Deleting the second room leaves the renamed first room, with "书房" moving to index 1.
        View bedroom = swipe(list, 1);
        assertTrue(bedroom.findViewById(R.id.roomSelectName).getTranslationX() < 0);
        bedroom.findViewById(R.id.deleteView).performClick();
        confirm(rooms, null);
        Flow.waitUntil("the room to go", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, cloud.rooms().size());
        assertEquals("书房", cloud.rooms().get(1).get("room").getAsString());
    }

    @Test
    public void membersAreListedWithTheOwnerAddedAndRemovedBySwiping() {
        signIn();
        HomeDetailActivity detail = homeDetail(0);
        detail.findViewById(R.id.stv_home_member).performClick();
        HomeMemberActivity members = Flow.next(detail, HomeMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_home_member);
        // At first the list shows only the owner, labelled "管理员".
        assertEquals(1, list.getChildCount());
        assertEquals("管理员", ((SuperTextView) list.getChildAt(0).findViewById(R.id.sttMemberName)).getRightString());

        rightIcon(members, R.id.actionbar_home_member);
        AddHomeMemberActivity add = Flow.next(members, AddHomeMemberActivity.class);
        add.findViewById(R.id.stv_member_name).performClick();
        confirm(add, "张三");
        add.findViewById(R.id.stv_member_phone).performClick();
        confirm(add, "13900000001");
        rightIcon(add, R.id.actionBarCommon);
        Flow.waitUntil("the member to be added", add::isFinishing);
        // The cloud's members array does not hold the owner, so the new member is its first entry.
        assertEquals("张三", home(CloudStandIn.HOME_ID).getAsJsonArray("members").get(0).getAsJsonObject().get("name").getAsString());
        Flow.back(members);
        Flow.pass(100);
        // Returning, then letting posted work run and requests end, is needed before the list
        // shows both rows.
        Flow.settle();
        assertEquals(2, list.getChildCount());

        // After the collection the home can be read again only from the database, so removal must
        // work from the list's own data.
        System.gc(); // greenDAO holds the home it read the list from weakly: removing must not depend on it
        // Row 1 is the added member; row 0 is the owner.
        View member = swipe(list, 1);
        assertTrue(member.findViewById(R.id.sttMemberName).getTranslationX() < 0);
        member.findViewById(R.id.tvMemberAction).performClick();
        confirm(members, null);
        Flow.waitUntil("the member to go", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, home(CloudStandIn.HOME_ID).getAsJsonArray("members").size());
        // Coming back again must not bring the removed member back from a stale copy.
        Flow.back(members);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private DeviceManagerSettingActivity deviceSettings(DeviceManagerActivity devices, String name) {
        // Clicks every row that shows the name, normally one. Flow.next fails if none matched,
        // because no activity was started.
        ViewGroup list = devices.findViewById(R.id.rv_device_manager);
        Flow.pass(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i), name) != null) {
                list.getChildAt(i).performClick();
            }
        }
        return Flow.next(devices, DeviceManagerSettingActivity.class);
    }

    private JsonObject device(String devId) {
        // Returns null once the cloud no longer holds a device with this devId.
        for (JsonObject device : cloud.devices()) {
            if (device.get("devId").getAsString().equals(devId)) {
                return device;
            }
        }
        return null;
    }

    @Test
    public void theDeviceManagerRenamesMovesFavoursHidesAndDeletesADevice() {
        signIn();
        DeviceManagerActivity devices = open(R.id.rl_device_manager, DeviceManagerActivity.class);
        // The seeded account starts with two devices.
        assertEquals(2, rows(devices, R.id.rv_device_manager));
        DeviceManagerSettingActivity settings = deviceSettings(devices, "客厅开关");
        assertEquals("客厅", ((SuperTextView) settings.findViewById(R.id.stv_room)).getRightString());
        settings.findViewById(R.id.stv_name).performClick();
        confirm(settings, "主灯");
        settings.findViewById(R.id.stv_room).performClick();
        // Picking "卧室" moves the device to room key "p2", as the cloud check below confirms.
        pick("卧室");
        // After this toggle and the save, the cloud's favourite must be 0.
        toggle(settings.findViewById(R.id.stv_setting_device_common));
        rightIcon(settings, R.id.action_bar_common);
        Flow.waitUntil("the settings to be saved", settings::isFinishing);
        assertEquals("主灯", device(CloudStandIn.SWITCH_ID).get("name").getAsString());
        assertEquals("p2", device(CloudStandIn.SWITCH_ID).get("placeId").getAsString());
        assertEquals(0, device(CloudStandIn.SWITCH_ID).get("favourite").getAsInt());

        Flow.back(devices);
        settings = deviceSettings(devices, "主灯");
        // Hiding the device also hides the common row, and the save stores favourite as -1.
        toggle(settings.findViewById(R.id.stv_setting_device_visibility));
        assertFalse(settings.findViewById(R.id.stv_setting_device_common).isShown());
        rightIcon(settings, R.id.action_bar_common);
        Flow.waitUntil("the device to be hidden", settings::isFinishing);
        assertEquals(-1, device(CloudStandIn.SWITCH_ID).get("favourite").getAsInt());

        Flow.back(devices);
        settings = deviceSettings(devices, "主灯");
        settings.findViewById(R.id.delete_device).performClick();
        confirm(settings, null);
        Flow.waitUntil("the device to be deleted", settings::isFinishing);
        assertEquals(null, device(CloudStandIn.SWITCH_ID));
        Flow.back(devices);
        // Only one device remains after the delete.
        assertEquals(1, rows(devices, R.id.rv_device_manager));
    }

    /** Deleting a switch clears, on the light it controlled, the relation to it. */
    @Test
    public void deletingASwitchClearsTheRelationOfItsLight() throws IOException {
        // The light's id is the gateway's id with "11" appended.
        String light = CloudStandIn.HUB_ID + "11";
        cloud.addDevice(light, "卧室灯", "002001", "p2", null);
        // Set on the cloud before sign-in, so the app loads the light as related to the switch.
        device(light).addProperty("cc", CloudStandIn.SWITCH_ID);
        signIn();
        DeviceManagerSettingActivity settings = deviceSettings(open(R.id.rl_device_manager, DeviceManagerActivity.class), "客厅开关");
        settings.findViewById(R.id.delete_device).performClick();
        confirm(settings, null);
        GatewayStandIn gateway = GatewayStandIn.get();
        // Both effects must be seen: the cloud's cc for the light cleared to an empty string, and
        // a DevCtrl request at the gateway.
        Flow.waitUntil("the light's relation cleared", () -> "".equals(device(light).get("cc").getAsString())
                && gateway.requests().stream().anyMatch(r -> r.get("method").getAsString().equals("DevCtrl")));
        JsonObject sent = gateway.requests().stream().filter(r -> r.get("method").getAsString().equals("DevCtrl")).findFirst().get();
        // The DevCtrl param names the light and sets its set_relation attribute to an empty
        // string.
        assertEquals("{\"id\":\"" + light + "\",\"attr\":{\"set_relation\":\"\"}}", sent.get("param").toString());
    }

    @Test
    public void deletingTheGatewayUploadsAnEmptySceneFileForIt() {
        signIn();
        DeviceManagerActivity devices = open(R.id.rl_device_manager, DeviceManagerActivity.class);
        DeviceManagerSettingActivity gateway = deviceSettings(devices, "智能网关");
        gateway.findViewById(R.id.delete_device).performClick();
        // Deleting the gateway first shows the delete_hub warning in a popup, which is then
        // confirmed.
        assertNotNull(shown(gateway.findViewById(android.R.id.content), gateway.getString(R.string.delete_hub)));
        confirm(gateway, null);
        Flow.waitUntil("the gateway to be deleted", gateway::isFinishing);
        assertEquals(null, device(CloudStandIn.HUB_ID));
        // The scene file stored for the gateway must parse as an object whose list is empty.
        JsonObject scenes = JsonParser.parseString(cloud.sceneFile(CloudStandIn.HUB_ID)).getAsJsonObject();
        assertEquals(0, scenes.getAsJsonArray("list").size());
    }

    @Test
    public void feedbackIsWrittenWithAPictureRepliedToClosedAndDeletedBySwiping() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The storage read permission is granted up front, so the album path runs without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName cropper = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Registers an activity that answers the crop intent for images, so the app's crop request
        // resolves under Robolectric's package manager.
        packages.addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        packages.addIntentFilterForActivity(cropper, crop);

        FeedbackManagerActivity feedback = open(R.id.rl_feedback, FeedbackManagerActivity.class);
        rightIcon(feedback, R.id.actionBarCommon);
        AddFeedbackActivity add = Flow.next(feedback, AddFeedbackActivity.class);
        add.findViewById(R.id.stv_feedback_type).performClick();
        pick("App使用问题");
        ((EditText) add.findViewById(R.id.et_feedback_title)).setText("无法登录");
        ((EditText) add.findViewById(R.id.et_feedback_content)).setText("输入密码后没有反应");
        ((ViewGroup) add.findViewById(R.id.rv_feedback_image)).getChildAt(0).findViewById(R.id.image).performClick();
        // Choosing the album must start ACTION_PICK, which is answered with a content address for
        // an image.
        tap(add.findViewById(android.R.id.content), add.getString(R.string.user_center_photo_album));
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the pick, the app starts the crop intent that carries the output address.
        Intent cropping = shadowOf(add).getNextStartedActivity();
        // The crop app writes where the app's file provider maps the output address (the cache).
        Uri output = cropping.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), output.getPath()))) {
            // A 30x30 JPEG written to that file serves as the crop result the app reads back.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(cropping, Activity.RESULT_OK, null);
        // The crop result adds a second row to the image list.
        assertEquals(2, rows(add, R.id.rv_feedback_image));
        rightIcon(add, R.id.action_bar_add_feedback);
        Flow.waitUntil("the feedback to be sent", add::isFinishing);
        JsonObject sent = cloud.feedback().get(0);
        // Picking "App使用问题" is sent as type "3".
        assertEquals("3", sent.get("type").getAsString());
        assertEquals("无法登录", sent.get("title").getAsString());
        JsonObject first = sent.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("输入密码后没有反应", first.get("feed_desc").getAsString());
        // The first detail carries the one uploaded picture.
        assertEquals(1, first.getAsJsonArray("picUrlList").size());

        Flow.back(feedback);
        RecyclerView list = feedback.findViewById(R.id.rv_feedback_manager);
        Flow.waitUntil("the list", () -> list.getChildCount() == 1);
        assertNotNull(shown(list, "无法登录"));
        list.getChildAt(0).findViewById(R.id.sttFeedbackTitle).performClick();
        FeedbackDetailActivity detail = Flow.next(feedback, FeedbackDetailActivity.class);
        // The thread holds one entry; after the reply it must hold two.
        Flow.waitUntil("the thread", () -> rows(detail, R.id.rv_feedback_content) == 1);
        detail.findViewById(R.id.btn_reply).performClick();
        FeedbackReplyActivity reply = Flow.next(detail, FeedbackReplyActivity.class);
        ((EditText) reply.findViewById(R.id.et_feedback_content)).setText("换了手机也一样");
        rightIcon(reply, R.id.actionBarCommonReply);
        Flow.waitUntil("the reply to be sent", reply::isFinishing);
        Flow.back(detail);
        Flow.waitUntil("the reply in the thread", () -> rows(detail, R.id.rv_feedback_content) == 2);
        // Closing the thread hides the handle bar, and the cloud's status for it becomes 2.
        detail.findViewById(R.id.btn_delete).performClick();
        confirm(detail, null);
        Flow.waitUntil("the thread to close", () -> !detail.findViewById(R.id.cl_feedback_handle).isShown());
        assertEquals(2, cloud.feedback().get(0).get("status").getAsInt());

        Flow.back(feedback);
        // The list row then shows "已处理" for the closed thread.
        Flow.waitUntil("the closed thread", () -> shown(list, "已处理") != null);
        View thread = swipe(list, 0);
        assertTrue(thread.findViewById(R.id.sttFeedbackTitle).getTranslationX() < 0);
        // The swipe menu's action removes the thread without a confirm popup; the list and the
        // cloud must both end empty.
        thread.findViewById(R.id.tvFeedbackAction).performClick();
        Flow.waitUntil("the feedback to go", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(cloud.feedback().isEmpty());
    }

    @Test
    public void theUpdateCheckOffersTheStoreOnlyForANewerVersion() {
        signIn();
        main.findViewById(R.id.rl_update).performClick();
        // With the cloud's starting version the check only shows this toast. After
        // setAppVersion("1.1") it must show a dialog instead.
        toast(main.getString(R.string.now_is_latest_version));
        cloud.setAppVersion("1.1");
        main.findViewById(R.id.rl_update).performClick();
        // The dialog is found by its OK text in the main window, then confirmed through the popup
        // on top.
        Flow.waitUntil("the update dialog", () -> shown(main.getWindow().getDecorView(), main.getString(android.R.string.ok)) != null);
        confirm(main, null);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent opens the market page for the app's package.
        assertEquals("market://details?id=com.fenlenix.smarthomeapp", store.getDataString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPageFromTheCloud() {
        signIn();
        AboutActivity about = open(R.id.rl_about, AboutActivity.class);
        // The version line is the app_version text followed by "1.0".
        assertEquals(about.getString(R.string.app_version) + "1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        about.findViewById(R.id.privacy_policy).performClick();
        WebViewActivity page = Flow.next(about, WebViewActivity.class);
        assertEquals(about.getString(R.string.privacy_policy), ((TextView) shown(page.getWindow().getDecorView(), about.getString(R.string.privacy_policy))).getText().toString());
        // The privacy page loads from the cloud's base url followed by protocol/smart_policy.html.
        assertEquals(cloud.url() + "protocol/smart_policy.html", shadowOf((WebView) page.findViewById(R.id.common_web_view)).getLastLoadedUrl());
    }
}
