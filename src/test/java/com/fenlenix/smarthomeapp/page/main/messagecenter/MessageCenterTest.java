/*
 * Signs in, opens the message center from the home tab and checks paging, opening messages and a
 * failed load against the cloud from Flow.cloud(). message() adds messages to the cloud before
 * open() is called, so they appear among the rows the screen loads first. The list is read both
 * through its adapter, whose count includes a footer row, and through its laid-out children.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

import standin.CloudStandIn;

/** The message center: its pages, a picture message and a purchase message. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * A JUnit rule applied around every test method.
     */
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    private CloudStandIn cloud;

    @Before
    public void setUp() {
        cloud = Flow.cloud();
    }

    /**
     * msgId is built from the type, so two messages of the same type get the same id; message(1,
     * url) gives "m1x". Type 3 gets one fixed content text and every other type gets another.
     */
    private void message(int type, String bundle) {
        JsonObject message = new JsonObject();
        message.addProperty("msgId", "m" + type + "x");
        message.addProperty("devId", CloudStandIn.SWITCH_ID);
        message.addProperty("type", type);
        message.addProperty("content", type == 3 ? "开关需要更换" : "有人经过");
        message.addProperty("cdate", "2026-12-02 09:00");
        message.addProperty("bundle", bundle);
        message.addProperty("familyId", CloudStandIn.HOME_ID);
        cloud.addMessage(message);
    }

    /**
     * Waits for the home name before tapping, so the message center opens from a loaded home tab;
     * returns the screen Flow.next reports as started.
     */
    private static MessageCenterActivity open() {
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        Flow.waitUntil("the home", () -> "我的家".contentEquals(((TextView) main.findViewById(R.id.tvMainHomeName)).getText()));
        main.findViewById(R.id.messageCenterView).performClick();
        return Flow.next(main, MessageCenterActivity.class);
    }

    @Test
    public void messagesComeTwentyAPageAPictureOpensAndAPurchaseMessageOpensItsShop() {
        // The picture URL points at the cloud's own address.
        String picture = cloud.url() + "pic/m1.png";
        message(1, picture);
        message(3, "");
        MessageCenterActivity center = open();
        RecyclerView list = center.findViewById(R.id.rv_message_center);
        // 21 items are one page of 20 messages plus the footer row; the child count check makes
        // sure rows are laid out before any click.
        Flow.waitUntil("the first page and its footer", () -> list.getAdapter().getItemCount() == 21 && list.getChildCount() > 2);

        // Child 0 is the type 3 message; tapping it shows a purchase list with one link.
        list.getChildAt(0).performClick();
        Flow.waitUntil("the purchase list", () -> center.findViewById(R.id.purchaseList) != null
                && ((RecyclerView) center.findViewById(R.id.purchaseList)).getChildCount() == 1);
        assertEquals("购买链接", ((TextView) center.findViewById(R.id.tv_title)).getText().toString());
        ((RecyclerView) center.findViewById(R.id.purchaseList)).getChildAt(0).performClick();
        // The purchase row opens its link in an ACTION_VIEW intent, with the URL taken from the
        // cloud.
        Intent shop = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(cloud.url() + "shop/002001", shop.getDataString());

        // Child 1 is the picture message; its URL reaches the picture screen as the picUrl extra.
        list.getChildAt(1).performClick();
        MessagePictureActivity pictureScreen = Flow.next(center, MessagePictureActivity.class);
        assertEquals(picture, pictureScreen.getIntent().getStringExtra("picUrl"));
        ActionBarCommon bar = pictureScreen.findViewById(R.id.action_bar_common);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(1).performClick();
        // Saving is checked against the success string the screen itself uses.
        String saved = pictureScreen.getString(R.string.device_socket_capture_save_success);
        Flow.waitUntil("the picture saved", () -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // Scrolling to position 20, the footer, makes the list ask for the next page.
        list.smoothScrollToPosition(20);
        Flow.pass(2000);
        // 28 items are 27 messages plus the footer, so the second page held 7.
        Flow.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 28);
        list.scrollToPosition(27);
        Flow.pass(100);
        // Position 26 is the last message, with its title and time in mTitle.
        assertEquals("开关已打开 2026-12-01 10:35", ((TextView) list.getLayoutManager().findViewByPosition(26).findViewById(R.id.mTitle)).getText().toString());
        // The footer's first child reads load_more_end once there is nothing more to load.
        assertEquals(center.getString(R.string.load_more_end), ((TextView) ((ViewGroup) list.getLayoutManager().findViewByPosition(27)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aPageThatFailsToLoadShowsRetryAndATapLoadsItAgain() {
        // Only the message/list path is refused, so sign-in and the home tab still load.
        cloud.refuse("message/list");
        MessageCenterActivity center = open();
        RecyclerView list = center.findViewById(R.id.rv_message_center);
        // With the first page failing, the list holds only the footer, in its retry state.
        Flow.waitUntil("the error footer", () -> list.getChildCount() == 1
                && "加载失败，点击重试".equals(((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString()));
        // refuse() with no paths is called before the retry tap; the retry must then succeed, as
        // the wait for 21 items shows.
        cloud.refuse();
        // Tapping the footer requests the first page again.
        list.getChildAt(0).performClick();
        Flow.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 21);
    }
}
