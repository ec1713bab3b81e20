/*
 * Walks infrared remote flows through the screens they open, using helpers statically imported
 * from InfraredRemoteTest. openFromDeviceTab reaches a device, item picks a list row and sent
 * reads a value the gateway received. The gateway itself is a static field of that class, which
 * setUp fills. setUp registers the repeater as REPEATER and a TV remote as REPEATER + "01", then
 * resets the gateway. Each test taps through the learn or re-learn screens and waits for toasts.
 * It then checks the learn_cmd that was sent and, for a new remote, the device the cloud recorded.
 * find and rightIcon locate views by a predicate or by position in the layout.
 */
package com.fenlenix.smarthomeapp.page.device;

import static com.fenlenix.smarthomeapp.page.device.InfraredRemoteTest.REPEATER;
import static com.fenlenix.smarthomeapp.page.device.InfraredRemoteTest.item;
import static com.fenlenix.smarthomeapp.page.device.InfraredRemoteTest.openFromDeviceTab;
import static com.fenlenix.smarthomeapp.page.device.InfraredRemoteTest.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.device.add.BindingDeviceActivity;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredLearnActivity;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredReLearnActivity;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterActivity;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterTelevisionActivity;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.RemoteControllerTypeActivity;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** Learning the keys of a new remote and re-learning those of a bound one, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InfraredLearnTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = Flow.cloud();
        cloud.addDevice(REPEATER, "红外转发器", "010001", "p1", null);
        cloud.addDevice(REPEATER + "01", "电视", "019003", "p1", null);
        // The gateway lives in a static field shared with InfraredRemoteTest, so it is fetched and
        // reset before every test here.
        InfraredRemoteTest.gateway = GatewayStandIn.get();
        InfraredRemoteTest.gateway.reset();
    }

    /** Repeater, add remote, custom type, a named key learned, then bound on the next free channel with its key names. */
    @Test
    public void aNewCustomRemoteIsLearnedAndBound() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        Activity repeater = openFromDeviceTab(main, "红外转发器", InfraredRepeaterActivity.class);
        repeater.findViewById(R.id.btn_add_remote_controller).performClick();
        Activity types = Flow.next(repeater, RemoteControllerTypeActivity.class);
        // Row 9 of the type list leads to the learn screen used for a custom remote. The bound
        // device later carries typeId 019001.
        item(R.id.rv_remote_controller_type, 9).apply(types).performClick();
        Activity learn = Flow.next(types, InfraredLearnActivity.class);
        learn.findViewById(R.id.btn_add_key).performClick();
        ((EditText) find(learn, v -> v instanceof EditText)).setText("电源");
        find(learn, v -> v instanceof TextView && learn.getString(android.R.string.ok).contentEquals(((TextView) v).getText())).performClick();
        // Tapping the new key's row starts learning it, and the learn_cmd value the gateway
        // received is checked once the success toast shows.
        item(R.id.rv_infrared_learn, 0).apply(learn).performClick();
        Flow.waitUntil("the learned toast", () -> "学习成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("020101", sent("learn_cmd"));
        find(learn, v -> v instanceof TextView && "下一步".contentEquals(((TextView) v).getText())).performClick();
        Activity binding = Flow.next(learn, BindingDeviceActivity.class);
        binding.findViewById(R.id.btnSubmit).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still read it.
        Flow.waitUntil("the main screen again", () -> shadowOf(binding).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
        Flow.back(main);
        // The newest cloud device is the bound remote. Channel "01" is taken by the TV added in
        // setUp, so the next free one is REPEATER + "02". Its uc field lists each learned key name
        // followed by ";".
        JsonObject bound = cloud.devices().get(cloud.devices().size() - 1);
        assertEquals(REPEATER + "02", bound.get("devId").getAsString());
        assertEquals("019001", bound.get("typeId").getAsString());
        assertEquals("电源;", bound.get("uc").getAsString());
    }

    /** TV remote, its settings, re-learn: the tapped key is learned again. */
    @Test
    public void aBoundRemotesKeyIsLearnedAgain() {
        Activity tv = openFromDeviceTab(StartTest.signIn(CloudStandIn.PASSWORD), "电视", InfraredRepeaterTelevisionActivity.class);
        // The right icon of the TV screen's action bar opens its DeviceSettingActivity.
        rightIcon(tv.findViewById(R.id.action_bar_common_tv)).performClick();
        Activity settings = Flow.next(tv, DeviceSettingActivity.class);
        settings.findViewById(R.id.stv_infrared_repeater_re_learn).performClick();
        Activity relearn = Flow.next(settings, InfraredReLearnActivity.class);
        item(R.id.rv_infrared_re_learn, 2).apply(relearn).performClick();
        Flow.waitUntil("the learned toast", () -> "学习成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("010303", sent("learn_cmd"));
    }

    /** With the repeater off line the screen says so, the command fails, and learning gives up after 30 s. */
    @Test
    public void learningWithTheRepeaterOfflineFailsAndTimesOut() {
        Activity tv = openFromDeviceTab(StartTest.signIn(CloudStandIn.PASSWORD), "电视", InfraredRepeaterTelevisionActivity.class);
        rightIcon(tv.findViewById(R.id.action_bar_common_tv)).performClick();
        Activity settings = Flow.next(tv, DeviceSettingActivity.class);
        settings.findViewById(R.id.stv_infrared_repeater_re_learn).performClick();
        Activity relearn = Flow.next(settings, InfraredReLearnActivity.class);
        // The repeater is taken offline only once the re-learn screen is open, so the offline tips
        // must appear on a screen already showing.
        InfraredRemoteTest.gateway.setState(REPEATER, 0);
        View offline = relearn.findViewById(R.id.cl_device_offline_tips_re_learn);
        Flow.waitUntil("the offline tips", offline::isShown);
        item(R.id.rv_infrared_re_learn, 0).apply(relearn).performClick();
        Flow.waitUntil("the failure toast", () -> relearn.getString(R.string.device_control_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Passing 30000 after the failure reaches the learning time limit, whose toast then
        // replaces the failure toast as the latest one.
        Flow.pass(30000);
        assertEquals("学习超时，请重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes child 2 of the action bar and then child 1 inside that, so any change to the action
     * bar's child order breaks the settings navigation in these tests.
     */
    static View rightIcon(View actionBar) {
        ViewGroup right = (ViewGroup) ((ViewGroup) actionBar).getChildAt(2);
        return right.getChildAt(1);
    }

    /**
     * Searches from the window's decor view and throws, naming the activity class, when nothing
     * shown matches, so a test fails at the lookup itself.
     */
    static View find(Activity activity, java.util.function.Predicate<View> match) {
        View found = find(activity.getWindow().getDecorView(), match);
        if (found == null) {
            throw new AssertionError("no such view on " + activity.getClass().getSimpleName());
        }
        return found;
    }

    /**
     * Depth first, a later match overrides an earlier one: a matching descendant beats its
     * ancestor, and among siblings the last in child order wins. A view counts only if isShown,
     * and the predicate is tested before that.
     */
    private static View find(View view, java.util.function.Predicate<View> match) {
        View found = match.test(view) && view.isShown() ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), match);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }
}
