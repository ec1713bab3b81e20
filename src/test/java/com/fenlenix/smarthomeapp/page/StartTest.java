/*
 * Drives the app from SplashActivity under Robolectric and checks where each start leads. With no
 * saved LoginInfo it goes to LoginActivity. With an unexpired saved login it goes straight to
 * MainActivity, and with an expired one that still holds a password it signs in again. Every test
 * runs after Flow.cloud in setUp and inside the Flow.Ended rule. signIn builds on launch: it fills
 * the login form and waits for MainActivity, and other test classes reuse it as their way in.
 * texts walks the visible view tree so a test can print what a screen shows.
 */
package com.fenlenix.smarthomeapp.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.smarthomeapp.App;
import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.page.device.DeviceFragment;
import com.fenlenix.smarthomeapp.page.login.LoginActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.page.mine.MineFragment;
import com.fenlenix.smarthomeapp.page.scene.SceneFragment;
import com.fenlenix.smarthomeapp.page.splash.SplashActivity;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;

/** The start: splash, sign-in and the main screen, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    @Before
    public void setUp() {
        // Runs before every test. The returned object is not kept here, unlike in DevicesTest,
        // which keeps it to register more devices.
        Flow.cloud();
    }

    private static SplashActivity launch() {
        // setup() takes the activity through create, start and resume, so the splash's own start
        // logic has already run when Flow.pass(2000) is called.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Flow.pass(2000);
        return splash;
    }

    /**
     * Writes one LoginInfo row for CloudStandIn's user and home straight through the app's DAO
     * session, skipping the login screen. expireAt is in seconds, as the callers build it from
     * currentTimeMillis / 1000.
     */
    private static void saveLogin(long expireAt, String password) {
        ((App) RuntimeEnvironment.getApplication()).getDaoSession().getLoginInfoDao().insert(
                new LoginInfo(CloudStandIn.USER_ID, CloudStandIn.HOME_ID, "token-u1", expireAt, CloudStandIn.PHONE, password));
    }

    /** Signs in through the login screen with the stand-in's account and prints what the main screen shows. */
    public static MainActivity signIn(String password) {
        // Flow.next also serves as the check that the splash opened LoginActivity, which is why
        // the first test consists of that call alone.
        LoginActivity login = Flow.next(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(CloudStandIn.PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return Flow.next(login, MainActivity.class);
    }

    @Test
    public void withoutASavedLoginTheSplashOpensTheLoginScreen() {
        Flow.next(launch(), LoginActivity.class);
    }

    @Test
    public void signingInOpensTheHomeTabWithTheAccountsHome() {
        MainActivity main = signIn(CloudStandIn.PASSWORD);
        TextView homeName = main.findViewById(R.id.tvMainHomeName);
        // The home name is filled in after the screen opens, so the test polls for it instead of
        // reading it at once.
        Flow.waitUntil("the home name", () -> "我的家".contentEquals(homeName.getText()));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.tab_main, tabs.getSelectedItemId());
        System.out.println("Reached: SplashActivity -> LoginActivity -> MainActivity; home tab shows " + texts(main.getWindow().getDecorView()));
        // ids and screens are parallel arrays: selecting ids[i] must leave a fragment of class
        // screens[i] visible.
        int[] ids = {R.id.tab_scence, R.id.tab_device, R.id.tab_mine};
        Class<?>[] screens = {SceneFragment.class, DeviceFragment.class, MineFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            Flow.pass(100);
            // The last visible fragment in the manager's list wins. The class check below needs at
            // least one visible fragment.
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                shown = f.isVisible() ? f : shown;
            }
            assertEquals(screens[i], shown.getClass());
            System.out.println("Tab " + screens[i].getSimpleName() + " shows " + texts(shown.getView()));
        }
    }

    /**
     * Builds "[text]" for each non-empty TextView, depth first. A ViewGroup that is not shown
     * contributes nothing, so hidden tabs are skipped. For example, a shown group holding
     * TextViews "A", "" and "B" yields "[A][B]".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 ? "[" + ((TextView) view).getText() + "]" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void aSavedLoginThatHasNotExpiredOpensTheMainScreenAtOnce() {
        // Sets the expiry one hour ahead and stores no password, so the splash can only reach
        // MainActivity by accepting the saved login as it is.
        saveLogin(System.currentTimeMillis() / 1000 + 3600, null);
        SplashActivity splash = launch();
        // Reads the intent the splash started without running MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginWithPhoneAndPasswordSignsInAgain() {
        // Sets the expiry sixty seconds in the past, so the login counts as expired. The stored
        // password is what lets the splash sign in again.
        saveLogin(System.currentTimeMillis() / 1000 - 60, CloudStandIn.PASSWORD);
        Flow.next(launch(), MainActivity.class);
        LoginInfo saved = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getLoginInfoDao().loadAll().get(0);
        // A future expiry on the first stored row shows that the new sign-in was saved back.
        assertTrue(saved.getExpireAt() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        LoginActivity login = Flow.next(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(CloudStandIn.PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        Flow.waitUntil("the failure toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Both checks together show that the failed sign-in neither closed the login screen nor
        // started another one.
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
