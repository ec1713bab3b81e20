/*
 * Robolectric tests that drive the scene tab of MainActivity and check what reaches CloudStandIn
 * and GatewayStandIn. setUp stores the SCENES file for the hub before each test signs in with
 * StartTest.signIn, so the scene list loads that file. sceneTab and myScenes reach a page. row,
 * view, click, pick and save then tap through the screens, with pickSwitch combining them. Results
 * are read back from the hub's scene file text, the gateway's hub attributes, the latest toast, or
 * the next started activity.
 */
package com.fenlenix.smarthomeapp.page.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.AddSceneActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneActionActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneActionTypeActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneDeviceActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneDeviceSettingActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneSettingActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SetSceneIconActivity;
import com.fenlenix.smarthomeapp.page.scene.addscene.SetSceneTimerActivity;
import com.fenlenix.smarthomeapp.page.scene.myscene.MySceneFragment;
import com.fenlenix.smarthomeapp.page.scene.recommendscene.RecommendSceneFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The scene tab: recommended scenes, my scenes, and adding or editing a scene. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    /**
     * JSON fragment for a single action that sets the switch's on_off to "1" with delay 0; all
     * three scenes in SCENES append it as their action list.
     */
    private static final String ON = "\"action\":[{\"mac\":\"" + CloudStandIn.SWITCH_ID + "\",\"delay\":0,\"attrs\":[{\"key\":\"on_off\",\"value\":\"1\"}]}]";
    /** The home's scene file: a mode scene, a timer and an "and" automation. */
    private static final String SCENES = "{\"version\":\"1\",\"u_date\":\"2026-12-01 10:00:00\",\"list\":["
            + "{\"id\":\"1\",\"name\":\"回家模式\",\"icon\":\"scene_icon_1\",\"type\":\"scene\",\"favourite\":1,\"enable\":1," + ON + "},"
            + "{\"id\":\"t1\",\"name\":\"早上开灯\",\"icon\":\"scene_icon_3\",\"type\":\"timer\",\"enable\":1,"
            + "\"date\":{\"start\":\"07:00\",\"days\":[\"1\",\"2\"]}," + ON + "},"
            + "{\"id\":\"a1\",\"name\":\"开关联动\",\"icon\":\"scene_icon_4\",\"type\":\"and\",\"enable\":1,"
            + "\"date\":{\"start\":\"00:00\",\"end\":\"23:59\",\"days\":[\"0\"]},"
            + "\"trigger\":[{\"mac\":\"" + CloudStandIn.SWITCH_ID + "\",\"attrs\":[{\"key\":\"on_off\",\"mark\":\"\",\"value\":\"0\"}]}]," + ON + "}]}";
    /**
     * Set anew in setUp for each test; the tests read the uploaded scene file back from it and
     * make it refuse uploads.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() {
        // The scene file is stored here, before any test signs in, so the first load of my scenes
        // already sees the three scenes.
        cloud = Flow.cloud();
        cloud.putSceneFile(CloudStandIn.HUB_ID, SCENES);
    }

    /** Opens the scene tab and its page (0 recommended, 1 my scenes) as a user taps them. */
    private static <T extends Fragment> T sceneTab(MainActivity main, int tab, Class<T> page) {
        // Waits until the main screen shows the home's name "我的家" before tapping the bottom
        // navigation.
        Flow.waitUntil("the home", () -> "我的家".contentEquals(((TextView) main.findViewById(R.id.tvMainHomeName)).getText()));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_scence);
        // Flow.pass sits between selecting the scene item and selecting the tab, and again before
        // the fragment managers are searched.
        Flow.pass(100);
        ((TabLayout) main.findViewById(R.id.tl_scene)).getTabAt(tab).select();
        Flow.pass(100);
        // Looks for SceneFragment among the activity's top-level fragments; if several match, the
        // last one in the list is used.
        SceneFragment scenes = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SceneFragment) {
                scenes = (SceneFragment) f;
            }
        }
        // The requested page is then found among SceneFragment's child fragments, for example
        // RecommendSceneFragment for tab 0.
        for (Fragment f : scenes.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        // Reached only when none of the child fragments is an instance of the requested class.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The modes the home has not made yet are offered; tapping one opens its setting screen. */
    @Test
    public void recommendedScenesOfferTheModesNotMadeYet() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        RecommendSceneFragment page = sceneTab(main, 0, RecommendSceneFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rvRecommendScene);
        // Five recommended rows are expected, and the first one is "离家模式".
        Flow.waitUntil("the recommended scenes", () -> list.getChildCount() == 5);
        assertEquals("离家模式", ((TextView) list.getChildAt(0).findViewById(R.id.tvRecommendSceneName)).getText().toString());
        list.getChildAt(0).performClick();
        SceneSettingActivity setting = Flow.next(main, SceneSettingActivity.class);
        EditText name = setting.findViewById(R.id.et_set_scene_name);
        assertEquals("离家模式", name.getText().toString());
        // The recommended name is filled into the setting screen and the field is disabled, so
        // this scene's name cannot be edited.
        assertFalse(name.isEnabled());
    }

    /** Opens my scenes and waits for the home's three scenes in their sections. */
    private static RecyclerView myScenes(MainActivity main) {
        RecyclerView mine = sceneTab(main, 1, MySceneFragment.class).getView().findViewById(R.id.rv_my_scene);
        // Six items means a title and a scene row for each of the three sections: rows 0, 2 and 4
        // are titles and rows 1, 3 and 5 are the scenes "回家模式", "早上开灯" and "开关联动".
        Flow.waitUntil("my scenes", () -> mine.getAdapter().getItemCount() == 6);
        return mine;
    }

    private static View view(RecyclerView list, int row, int id) {
        // Scrolls first because findViewHolderForAdapterPosition only finds holders for rows that
        // are laid out; an unlaid row would give null here.
        list.scrollToPosition(row);
        Flow.pass(100);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) view(list, row, id)).getText().toString();
    }

    /** My scenes in three sections; running one goes to the hub, switching a timer and deleting one upload the home's file, and a refused delete keeps the scene. */
    @Test
    public void myScenesListRunSwitchAndDelete() throws IOException {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        RecyclerView list = myScenes(main);
        assertEquals("手动场景 回家模式 定时场景 早上开灯 自动场景 开关联动", text(list, 0, R.id.tv_title) + " " + text(list, 1, R.id.tv_scene_name)
                + " " + text(list, 2, R.id.tv_title) + " " + text(list, 3, R.id.tv_scene_name)
                + " " + text(list, 4, R.id.tv_title) + " " + text(list, 5, R.id.tv_scene_name));
        // Running the manual scene sets scene_exe on the hub to its id, "1" from SCENES.
        view(list, 1, R.id.stv_detail).performClick();
        GatewayStandIn gateway = GatewayStandIn.get();
        Flow.waitUntil("the scene run on the hub", () -> gateway.attr(CloudStandIn.HUB_ID).has("scene_exe"));
        assertEquals("1", gateway.attr(CloudStandIn.HUB_ID).get("scene_exe").getAsString());
        view(list, 3, R.id.sw_scene_enabled).performClick();
        // The uploaded timer entry now carries "favourite":0 even though SCENES has no favourite
        // field for it, and enable changes from 1 to 0.
        Flow.waitUntil("the timer saved off", () -> cloud.sceneFile(CloudStandIn.HUB_ID).contains("\"name\":\"早上开灯\",\"icon\":\"scene_icon_3\",\"type\":\"timer\",\"favourite\":0,\"enable\":0"));
        // From here file uploads fail, so the delete of row 1 must end in the "删除失败" toast.
        cloud.refuse("file/upload");
        view(list, 1, R.id.tv_scene_label).performClick();
        Flow.waitUntil("the delete refused", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // The no-argument refuse comes before the next switch tap, and that switch's upload is
        // expected to land with enable back at 1.
        cloud.refuse();
        view(list, 3, R.id.sw_scene_enabled).performClick();
        Flow.waitUntil("the timer saved on", () -> cloud.sceneFile(CloudStandIn.HUB_ID).contains("\"type\":\"timer\",\"favourite\":0,\"enable\":1"));
        // The refused delete left the manual scene in the file.
        assertTrue(cloud.sceneFile(CloudStandIn.HUB_ID).contains("回家模式"));
        view(list, 1, R.id.tv_scene_label).performClick();
        Flow.waitUntil("the scene deleted", () -> !cloud.sceneFile(CloudStandIn.HUB_ID).contains("回家模式"));
        // After the delete the list goes from six rows to four; the timer scene must still be in
        // the file.
        Flow.waitUntil("the list without it", () -> {
            Flow.pass(100);
            return list.getAdapter().getItemCount() == 4;
        });
        assertTrue(cloud.sceneFile(CloudStandIn.HUB_ID).contains("早上开灯"));
    }

    /** Clicks the first view under root showing exactly this text. */
    private static boolean click(View root, String text) {
        // Depth-first, checking a view before its children. Only the exact whole text counts. The
        // result of performClick is returned, so a match that reports no click lets the search go
        // on to the next sibling.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** In the open picker, taps one row per column, then 确定. */
    private static void pick(String... rows) {
        // Reads the latest dialog, so a picker must have just been opened by the previous tap.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> columns = new ArrayList<>();
        // Each ScrollView in the dialog, in view-tree order, is one column, and rows[i] is
        // searched only in column i. For example, pick("18", "30") taps 18 in the first column and
        // 30 in the second.
        collect(picker, columns);
        for (int i = 0; i < rows.length; i++) {
            // The row text is the assertion message, so a failure names the value that was not
            // found.
            assertTrue(rows[i], click(columns.get(i), rows[i]));
        }
        // "确定" is searched in the whole dialog, after every column has been set.
        assertTrue(click(picker, "确定"));
    }

    private static void collect(View view, List<View> columns) {
        // Stops at a ScrollView without descending, so a ScrollView nested inside another is not
        // counted as a separate column.
        if (view instanceof ScrollView) {
            columns.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), columns);
            }
        }
    }

    /** Taps the action bar's right (save) icon. */
    private static void save(Activity screen, int bar) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(bar)).getChildAt(2)).getChildAt(1).performClick();
    }

    /**
     * Clicks the whole item view of the row; like view, it scrolls first so the holder exists.
     */
    private static void row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Flow.pass(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the light switch on the device screen, sets one attribute and hands it back to the scene. */
    private static void pickSwitch(Activity from, ActivityController<SceneSettingActivity> setting, String value, String delay) {
        // The device list's row 0 is taken as the switch in every call.
        SceneDeviceActivity devices = Flow.next(from, SceneDeviceActivity.class);
        Flow.pass(100);
        row(devices.findViewById(R.id.rv_scene_device), 0);
        SceneDeviceSettingActivity device = Flow.next(devices, SceneDeviceSettingActivity.class);
        // With delay null the delay picker is left untouched; addASceneThenEditATimer passes "5"
        // for the device action, which is saved as "delay":5.
        if (delay != null) {
            device.findViewById(R.id.stv_delayTime).performClick();
            pick(delay);
        }
        // The attribute row 0 opens a picker, and value is the text to tap there, such as "打开" or
        // "关闭".
        row(device.findViewById(R.id.rv_deviceSetting), 0);
        pick(value);
        save(device, R.id.actionBarCommon);
        // The device screen returns by starting an activity rather than by a result, so its intent
        // is delivered as a new intent to the held SceneSettingActivity controller.
        setting.newIntent(shadowOf(device).getNextStartedActivity());
    }

    /** Adds an "or" scene (name, icon, period, relation, trigger, device action with delay, preset), then edits a timer. */
    @Test
    public void addASceneThenEditATimer() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        RecyclerView mine = myScenes(main);
        main.findViewById(R.id.ibtn_add_scene).performClick();
        AddSceneActivity add = Flow.next(main, AddSceneActivity.class);
        // The "and" button is tapped, yet the saved scene is "or" because the relation picker
        // below chooses "满足任一条件".
        add.findViewById(R.id.btn_and_type).performClick();
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(SceneSettingActivity.class.getName(), intent.getComponent().getClassName());
        // Built directly from the captured intent so the test holds the ActivityController;
        // pickSwitch and the preset step need it to deliver new intents.
        ActivityController<SceneSettingActivity> controller = Robolectric.buildActivity(SceneSettingActivity.class, intent).setup();
        SceneSettingActivity setting = controller.get();
        ((EditText) setting.findViewById(R.id.et_set_scene_name)).setText("晚上关灯");

        // Icon row 4 is saved as scene_icon_5.
        setting.findViewById(R.id.stv_set_scene_icon).performClick();
        SetSceneIconActivity icons = Flow.next(setting, SetSceneIconActivity.class);
        row(icons.findViewById(R.id.rv_scene_icon), 4);
        save(icons, R.id.action_bar_set_scene_icon);
        // Icons and timer return through activity results, so the pending request intent and the
        // child's result code and intent are fed back by hand.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent,
                shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());

        setting.findViewById(R.id.stv_set_scene_effect_period).performClick();
        SetSceneTimerActivity timer = Flow.next(setting, SetSceneTimerActivity.class);
        timer.findViewById(R.id.stv_scene_effect_period_start).performClick();
        // Picking 18 and 30 gives start "18:30"; end stays "23:59". Day rows 1 and 5 become days
        // ["1","5"].
        pick("18", "30");
        RecyclerView days = timer.findViewById(R.id.rv_scene_timer_repeat);
        row(days, 1);
        row(days, 5);
        save(timer, R.id.action_bar_set_scene_timer);
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent,
                shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());

        setting.findViewById(R.id.stv_set_scene_effect_relation).performClick();
        pick("满足任一条件");

        // In the setting list, row 1 adds a trigger and rows 4 and 5 add actions.
        RecyclerView rows = setting.findViewById(R.id.rv_setting_scene);
        row(rows, 1);
        // The trigger "打开" is saved with mark "=" and value "1"; the device action "关闭" is saved
        // with value "0".
        pickSwitch(setting, controller, "打开", null);
        row(rows, 4);
        SceneActionTypeActivity type = Flow.next(setting, SceneActionTypeActivity.class);
        type.findViewById(R.id.btn_device_type).performClick();
        pickSwitch(type, controller, "关闭", "5");
        row(rows, 5);
        type = Flow.next(setting, SceneActionTypeActivity.class);
        type.findViewById(R.id.btn_action_type).performClick();
        // Preset row 0 is saved as an action with mac "action_light_switch" and delay 0.
        SceneActionActivity presets = Flow.next(type, SceneActionActivity.class);
        row(presets.findViewById(R.id.rv_scene_action), 0);
        controller.newIntent(shadowOf(presets).getNextStartedActivity());

        save(setting, R.id.action_bar_scene_setting);
        // Waits for the new name and then checks the whole prefix of the entry, from name through
        // the start of the preset action.
        Flow.waitUntil("the scene uploaded", () -> cloud.sceneFile(CloudStandIn.HUB_ID).contains("晚上关灯"));
        assertTrue(cloud.sceneFile(CloudStandIn.HUB_ID).contains("\"name\":\"晚上关灯\",\"icon\":\"scene_icon_5\",\"type\":\"or\","
                + "\"favourite\":0,\"enable\":1,\"date\":{\"start\":\"18:30\",\"end\":\"23:59\",\"days\":[\"1\",\"5\"]},"
                + "\"trigger\":[{\"mac\":\"" + CloudStandIn.SWITCH_ID + "\",\"typeId\":\"\",\"name\":\"\",\"attrs\":[{\"key\":\"on_off\",\"keyName\":\"\",\"mark\":\"=\",\"markName\":\"\",\"value\":\"1\",\"valueName\":\"\"}]}],"
                + "\"action\":[{\"mac\":\"" + CloudStandIn.SWITCH_ID + "\",\"typeId\":\"\",\"name\":\"\",\"delay\":5,\"attrs\":[{\"key\":\"on_off\",\"keyName\":\"\",\"value\":\"0\",\"valueName\":\"\"}]},"
                + "{\"mac\":\"action_light_switch\",\"typeId\":\"\",\"name\":\"\",\"delay\":0,\"attrs\":[{\"key\":\"on_off\""));
        // After saving, the setting screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The new scene appears as a seventh item at position 6, after the automation row.
        Flow.waitUntil("my scenes with it", () -> {
            Flow.pass(100);
            return mine.getAdapter().getItemCount() == 7 && "晚上关灯".equals(text(mine, 6, R.id.tv_scene_name));
        });

        // Row 3 is the timer scene; tapping cl_row opens its setting screen for editing.
        view(mine, 3, R.id.cl_row).performClick();
        setting = Flow.next(main, SceneSettingActivity.class);
        setting.findViewById(R.id.stv_set_scene_timer).performClick();
        timer = Flow.next(setting, SetSceneTimerActivity.class);
        timer.findViewById(R.id.stv_scene_timer).performClick();
        // The new time replaces the start with "08:15", while the days ["1","2"] from SCENES are
        // kept.
        pick("08", "15");
        save(timer, R.id.action_bar_set_scene_timer);
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent,
                shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
        save(setting, R.id.action_bar_scene_setting);
        Flow.waitUntil("the timer saved", () -> cloud.sceneFile(CloudStandIn.HUB_ID).contains("\"name\":\"早上开灯\",\"icon\":\"scene_icon_3\",\"type\":\"timer\",\"favourite\":0,\"enable\":1,\"date\":{\"start\":\"08:15\",\"days\":[\"1\",\"2\"]}"));
    }

    /** Saving refuses an empty name, a name the home already has, and an automation without a trigger. */
    @Test
    public void savingChecksTheNameAndTheTrigger() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        myScenes(main);
        main.findViewById(R.id.ibtn_add_scene).performClick();
        AddSceneActivity add = Flow.next(main, AddSceneActivity.class);
        add.findViewById(R.id.btn_and_type).performClick();
        SceneSettingActivity setting = Flow.next(add, SceneSettingActivity.class);
        EditText name = setting.findViewById(R.id.et_set_scene_name);
        // Each pair is a name and the toast that saving must show. The cases are an empty name,
        // "开关联动" (already the name of automation a1), and a new name on a scene with no trigger.
        String[][] cases = {{"", "请输入场景名称"}, {"开关联动", "已存在同名场景"}, {"新场景", "请设置触发条件"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            save(setting, R.id.action_bar_scene_setting);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // After all three refusals the file must still equal SCENES exactly, so none of the saves
        // uploaded anything.
        Flow.pass(500);
        assertEquals(SCENES, cloud.sceneFile(CloudStandIn.HUB_ID));
    }

    /** A saved trigger keeps its comparison when it is rebuilt from the template, which has the predicates. */
    @Test
    public void aSavedComparisonKeepsItsMark() {
        // Parses a trigger with mark ">" and value "25" straight from JSON; getConditionString
        // must render it and the mark must stay ">".
        ConditionDeviceBean saved = new Gson().fromJson("{\"mac\":\"t9\",\"typeId\":\"007001\","
                + "\"attrs\":[{\"key\":\"cur_temp\",\"mark\":\">\",\"value\":\"25\"}]}", ConditionDeviceBean.class);
        assertEquals("温度高于25℃", saved.getConditionString());
        assertEquals(">", saved.getAttrs().get(0).getMark());
    }

    /** A member who does not own the home cannot add, take a recommendation or delete. */
    @Test
    public void onlyTheOwnerChangesScenes() {
        JsonObject home = cloud.homes().get(0);
        // The owner becomes "u9" and the signed-in user is added as a member with state 2, so the
        // app sees the user as a member rather than the owner.
        home.getAsJsonObject("owner").addProperty("userId", "u9");
        JsonObject member = new JsonObject();
        member.addProperty("userId", CloudStandIn.USER_ID);
        member.addProperty("state", 2);
        home.getAsJsonArray("members").add(member);
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        RecyclerView mine = myScenes(main);
        // Each blocked action shows its own toast: delete, add, and taking a recommendation.
        view(mine, 1, R.id.tv_scene_label).performClick();
        assertEquals("只有管理员可以删除场景", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.ibtn_add_scene).performClick();
        assertEquals("普通成员不能添加场景", ShadowToast.getTextOfLatestToast());
        RecyclerView offered = sceneTab(main, 0, RecommendSceneFragment.class).getView().findViewById(R.id.rvRecommendScene);
        Flow.waitUntil("the recommended scenes", () -> offered.getChildCount() == 5);
        offered.getChildAt(0).performClick();
        assertEquals("只有管理员可以操作", ShadowToast.getTextOfLatestToast());
        Flow.pass(500);
        // No activity was started from main and the scene file still equals SCENES, so none of the
        // three taps changed anything.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals(SCENES, cloud.sceneFile(CloudStandIn.HUB_ID));
    }
}
