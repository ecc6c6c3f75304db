package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;

import com.ra.util.PrefrenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.community.CommunityServer;

/** The start: welcome, sign-in against the community stand-in, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void server() throws Exception {
        CommunityServer.start();
    }

    /** Lets the main thread run until the activity starts another one (the answers come over HTTP). */
    private static Intent nextStarted(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main thread for a while, so that the answers of the requests sent are handled. */
    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Login_Activity signIn(String password) throws Exception {
        return SignIn.typeIn(PHONE, password);
    }

    private static Login_Activity signIn(String phone, String password) throws Exception {
        return SignIn.typeIn(phone, password);
    }

    @Test
    public void welcomeShowsTheAdAndCountsDownToSignIn() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView ad = welcome.findViewById(R.id.welcome_img_ad);
        // the served picture fades in over the placeholder (a missing one leaves the placeholder)
        SmartHomeTestSupport.await(() -> ad.getDrawable() instanceof TransitionDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = nextStarted(welcome, 2000);
        assertNotNull(next);
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skippingTheWelcomeBeforeItsAdArrivesLeadsToSignIn() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).create().start().resume();
        welcome.get().findViewById(R.id.welcome_tv_txt).performClick();
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        // the skipped screen is gone when the ad's answer is handled
        welcome.pause().stop().destroy();
        settle(1500);
    }

    @Test
    public void signingInReachesTheHomeTab() throws Exception {
        Login_Activity login = signIn("123456");
        Intent next = nextStarted(login, 5000);
        assertNotNull(next);
        assertEquals(Start_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("2", PrefrenceUtils.getStringUser("state", login));
        assertEquals("春晓花园2栋1单元1202室", PrefrenceUtils.getStringUser("HOUSING", login));

        Start_Main main = Robolectric.buildActivity(Start_Main.class, next).setup().get();
        settle(300);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(home instanceof MainActivity);
        assertTrue(home.isVisible());
        GridView entries = (GridView) home.getView().findViewById(R.id.gridView1);
        assertEquals(MainActivity.NAMES.length, entries.getAdapter().getCount());
    }

    @Test
    public void aWrongPasswordStaysOnSignInWithTheServersMessage() throws Exception {
        Login_Activity login = signIn("wrong");
        assertNull(nextStarted(login, 1500));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", PrefrenceUtils.getStringUser_("LOGIN_PWD", login));
    }

    /** The content of the tab shown: the one visible view in the tabs' container. */
    private static android.view.View visibleTab(Start_Main main) {
        android.view.ViewGroup container = (android.view.ViewGroup) main.findViewById(R.id.fragment);
        android.view.View shown = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                assertNull("one tab at a time", shown);
                shown = container.getChildAt(i);
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static String title(android.view.View tab) {
        return ((android.widget.TextView) tab.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void eachTabShows() throws Exception {
        Intent next = nextStarted(signIn("123456"), 5000);
        Start_Main main = Robolectric.buildActivity(Start_Main.class, next).setup().get();
        settle(200);
        assertEquals("春晓花园2栋1单元1202室", title(visibleTab(main)));
        main.findViewById(R.id.start_main_linearLayout2).performClick();
        settle(200);
        assertNotNull(visibleTab(main).findViewById(R.id.search_shop));
        main.findViewById(R.id.start_main_linearLayout3).performClick();
        settle(200);
        assertNotNull(visibleTab(main).findViewById(R.id.pager));
        main.findViewById(R.id.start_main_linearLayout4).performClick();
        settle(200);
        assertTrue(title(visibleTab(main)).endsWith(PHONE));
        main.findViewById(R.id.start_main_linearLayout1).performClick();
        settle(200);
        assertEquals("春晓花园2栋1单元1202室", title(visibleTab(main)));
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        Login_Activity login = signIn("", "123456");
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login, 500));
    }

    /** A user with no house reaches the main screen, but the community tab sends to the houses. */
    @Test
    public void aUserWithoutAHouseIsSentToRegisterOne() throws Exception {
        Login_Activity login = signIn("13800000002", "654321");
        Intent next = nextStarted(login, 5000);
        assertEquals("1", PrefrenceUtils.getStringUser("state", login));
        Start_Main main = Robolectric.buildActivity(Start_Main.class, next).setup().get();
        settle(200);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.start_main_linearLayout2).performClick();
        assertEquals("请先验证房屋", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && !HousingList.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(started);
        GridView home = (GridView) visibleTab(main).findViewById(R.id.gridView1);
        assertEquals(MainActivity.NAMES.length, home.getAdapter().getCount());
    }

    /** The main screen's door button lists the user's locks; opening one earns 5 points. */
    @Test
    public void openingADoorFromTheMainScreenEarnsPoints() throws Exception {
        Intent next = nextStarted(signIn("123456"), 5000);
        Start_Main main = Robolectric.buildActivity(Start_Main.class, next).setup().get();
        settle(200);
        main.findViewById(R.id.lin_lock).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView locks = (GridView) popup.getContentView().findViewById(R.id.unlock_gridview);
        long end = System.currentTimeMillis() + 5000;
        while (locks.getAdapter() == null && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertEquals(2, locks.getAdapter().getCount());
        locks.performItemClick(null, 1, 1);
        settle(1000);
        assertEquals("请稍后，当前设备不在线", ShadowToast.getTextOfLatestToast());
        locks.performItemClick(null, 0, 0);
        end = System.currentTimeMillis() + 5000;
        while (!"5.0".equals(PrefrenceUtils.getStringUser("PTNADDUP", main)) && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertEquals("5.0", PrefrenceUtils.getStringUser("PTNADDUP", main));
    }
}
