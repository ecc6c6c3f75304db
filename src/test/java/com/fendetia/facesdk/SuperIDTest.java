package com.fendetia.facesdk;

import static com.fendetia.facesdk.FaceTestSupport.APP_ID;
import static com.fendetia.facesdk.FaceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.face.FaceCloudServer;

/** The SDK's entry: the README's example, and a refused app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScreenSurfaceView.class, ShadowCameraYuvImage.class})
public class SuperIDTest {

    /** The README's example, as written there. */
    public static class HostActivity extends Activity {
        static final int REQUEST_FACE = 1;
        String phone;
        String user;

        void signIn() {
            // once: the app's keys; the SDK then fetches its app token and its face libraries
            SuperID.initFaceSDK(this, "demo-app", "demo-secret", ready -> {
                SuperID.faceDetect(this, SDKConfig.INTENT_ACTION_LOGIN, "13800138000", null, null, REQUEST_FACE);
            }, null);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_FACE && resultCode == SDKConfig.LOGINSUCCESS) {
                phone = data.getStringExtra("phone");              // "13800138000"
                user = data.getStringExtra("superiddata");         // {"name":"Lin","avatar":""}
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        FaceTestSupport.startCloud();
    }

    @Test
    public void readmeExampleSignsInByFace() throws Exception {
        FaceCloudServer.addUser("13800138000", "Lin").granted.put(APP_ID, "lin-1");
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

        host.signIn();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("the face screen", () -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.open(Aty_FaceDetect.class, started[0].intent);
        FaceTestSupport.click(screen.get(), "btn_gstart");
        waitFor("the camera", () -> FaceTestSupport.camera(screen.get()) != null);
        FaceTestSupport.showCamera(screen.get(), FaceTestSupport.frame(true));
        waitFor("the sign-in", () -> screen.get().isFinishing());

        ShadowActivity face = shadowOf(screen.get());
        shadowOf(host).receiveResult(started[0].intent, face.getResultCode(), face.getResultIntent());
        assertEquals("13800138000", host.phone);
        assertEquals("Lin", new JSONObject(host.user).getString("name"));
    }

    @Test
    public void wrongAppSecretIsRefused() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] answer = new boolean[2];
        SuperID.initFaceSDK(host, APP_ID, "not-the-secret", ready -> answer[0] = true, () -> answer[1] = true);
        waitFor("the cloud's answer", () -> answer[0] || answer[1]);

        assertTrue(answer[1]);
        assertFalse(answer[0]);
        assertEquals("", FaceTestSupport.cached(host, SDKConfig.KEY_APPTOKEN));
    }
}
