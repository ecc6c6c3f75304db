package com.fendetia.facesdk.presenter;

import static com.fendetia.facesdk.FaceTestSupport.APP_ID;
import static com.fendetia.facesdk.FaceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fendetia.facesdk.FaceTestSupport;
import com.fendetia.facesdk.ShadowCameraYuvImage;
import com.fendetia.facesdk.ShadowScreenSurfaceView;
import com.fendetia.facesdk.aty.Aty_Auth;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.face.FaceCloudServer;

/** The face screen's presenter: what it does with the cloud's answers after a scan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScreenSurfaceView.class, ShadowCameraYuvImage.class})
public class FaceDetectPresenterTest {

    private final Intent[] started = new Intent[1];

    @Before
    public void setUp() throws Exception {
        FaceTestSupport.startCloud();
        FaceTestSupport.initSdk();
    }

    /** A user who has not let the app in yet grants it on the auth screen, then is signed in. */
    @Test
    public void firstSignInGoesThroughTheGrant() throws Exception {
        FaceCloudServer.User lin = FaceCloudServer.addUser("13900139000", "Lin");
        lin.avatar = "https://apis.vendor.example/avatar/lin.jpg";
        lin.email = "lin@example.org";
        lin.emailVerified = true;
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, "13900139000", started);
        FaceTestSupport.scan(screen.get(), true);

        ShadowActivity.IntentForResult[] auth = new ShadowActivity.IntentForResult[1];
        waitFor("the auth screen", () -> (auth[0] = shadowOf(screen.get()).getNextStartedActivityForResult()) != null);
        assertEquals(Aty_Auth.class.getName(), auth[0].intent.getComponent().getClassName());
        assertEquals("Lin", auth[0].intent.getStringExtra("name"));
        assertFalse(auth[0].intent.getBooleanExtra("isjump2edit", true));

        ActivityController<Aty_Auth> grant = FaceTestSupport.open(Aty_Auth.class, auth[0].intent);
        FaceTestSupport.click(grant.get(), "btn_auth");
        waitFor("the grant", () -> grant.get().isFinishing());
        assertEquals(SDKConfig.AUTH_SUCCESS, shadowOf(grant.get()).getResultCode());
        assertEquals(lin.uid, lin.granted.get(APP_ID));

        shadowOf(screen.get()).receiveResult(auth[0].intent, SDKConfig.AUTH_SUCCESS, null);
        ShadowActivity face = shadowOf(screen.get());
        assertTrue(screen.get().isFinishing());
        assertEquals(SDKConfig.LOGINSUCCESS, face.getResultCode());
        assertEquals(lin.uid, face.getResultIntent().getStringExtra("uid"));
        assertEquals("13900139000", face.getResultIntent().getStringExtra("phone"));
    }

    /** A phone no user holds gets the sign-up form; the SMS code then starts the new account. */
    @Test
    public void unknownPhoneSignsUpWithTheSmsCode() throws Exception {
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, "13700137000", started);
        FaceTestSupport.scan(screen.get(), true);

        View signUp = FaceTestSupport.view(screen.get(), "pop_registview");
        waitFor("the sign-up form and its code", () -> signUp.getVisibility() == View.VISIBLE
                && FaceCloudServer.lastAuthCode("13700137000") != null);
        ((EditText) FaceTestSupport.view(screen.get(), "ed_code")).setText(FaceCloudServer.lastAuthCode("13700137000"));
        FaceTestSupport.click(screen.get(), "btn_rreg");

        ShadowActivity.IntentForResult[] auth = new ShadowActivity.IntentForResult[1];
        waitFor("the auth screen", () -> (auth[0] = shadowOf(screen.get()).getNextStartedActivityForResult()) != null);
        assertNotNull(FaceCloudServer.user("13700137000"));
        assertTrue("a new user has no name yet", auth[0].intent.getBooleanExtra("isjump2edit", false));
    }

    /** The cloud refuses a frozen account: the screen shows the lock guide, and exit ends with 102. */
    @Test
    public void frozenAccountIsRefusedWithTheLockGuide() throws Exception {
        FaceCloudServer.User lin = FaceCloudServer.addUser("13900139000", "Lin");
        lin.granted.put(APP_ID, "lin-1");
        lin.frozen = true;
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, "13900139000", started);
        FaceTestSupport.scan(screen.get(), true);

        View lock = FaceTestSupport.view(screen.get(), "rl_guidelock");
        waitFor("the lock guide", () -> lock.getVisibility() == View.VISIBLE);
        assertEquals("+8613900139000", ((android.widget.TextView) FaceTestSupport.view(screen.get(), "gl_tv1")).getText().toString());
        FaceTestSupport.click(screen.get(), "btn_glexit");
        assertTrue(screen.get().isFinishing());
        assertEquals(SDKConfig.LOGINFAIL, shadowOf(screen.get()).getResultCode());
    }

    /**
     * A frame without a face captures nothing: after 12 s the screen tells the user so, which the
     * experience log the screen sends on closing records (event 103).
     */
    @Test
    public void noFaceFoundTellsTheUser() throws Exception {
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, "13900139000", started);
        FaceTestSupport.scan(screen.get(), false);
        Object analytics = com.fendetia.facesdk.analytics.ExperientialAnalytics.getAnalyticsInstance(screen.get());
        waitFor("the no-face tip", () -> org.robolectric.util.ReflectionHelpers.getField(analytics, "mEvents")
                .toString().contains("\"103\""));

        assertFalse(screen.get().isFinishing());
        assertEquals("", Cache.getCached(screen.get(), "position"));
        screen.pause().stop().destroy();
        waitFor("the experience log", () -> FaceCloudServer.logs().toString().contains("\"event\":\"103\""));
    }

    /** When the cloud refuses the app token, the screen offers a retry, and back ends with 106. */
    @Test
    public void refusedAppTokenOffersRetryThenNetworkFail() throws Exception {
        FaceCloudServer.registerApp(APP_ID, "a-new-secret");
        Cache.deleCached(org.robolectric.RuntimeEnvironment.getApplication(), "app_token");
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, null, started);

        waitFor("the network error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.get().getString(com.fendetia.facesdk.common.MResource.getStringId(screen.get(), "superid_tips_neterror")),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        assertEquals(SDKConfig.NETWORKFAIL, shadowOf(screen.get()).getResultCode());
    }
}
