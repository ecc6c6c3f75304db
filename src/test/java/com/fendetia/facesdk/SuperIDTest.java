package com.fendetia.facesdk;

import static com.fendetia.facesdk.FaceTestSupport.APP_ID;
import static com.fendetia.facesdk.FaceTestSupport.APP_SECRET;
import static com.fendetia.facesdk.FaceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.common.SDKConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.face.FaceCloudServer;

/** The README's example: a host program signs a user in by face through SuperID. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurfaceView.class)
public class SuperIDTest {

    /** The host program of the README's example. */
    public static class HostActivity extends Activity {
        static final int REQUEST_FACE = 1;
        String signedInPhone;
        String superIdData;

        void signIn() {
            SuperID.faceDetect(this, SDKConfig.INTENT_ACTION_LOGIN, "13800138000", null, null, REQUEST_FACE);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_FACE && resultCode == SDKConfig.LOGINSUCCESS) {
                signedInPhone = data.getStringExtra("phone");
                superIdData = data.getStringExtra("superiddata");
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
        final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

        final boolean[] ready = new boolean[1];
        SuperID.initFaceSDK(host, APP_ID, APP_SECRET, new SuperID.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                ready[0] = true;
            }
        }, null);
        waitFor("the SDK's app token and libraries", () -> ready[0]);

        host.signIn();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<Aty_FaceDetect> screen = Robolectric.buildActivity(Aty_FaceDetect.class, started.intent).setup();
        screen.get().findViewById(screen.get().getResources().getIdentifier("btn_gstart", "id", host.getPackageName())).performClick();
        waitFor("the camera", () -> FaceTestSupport.camera(screen.get()) != null);
        FaceTestSupport.showCamera(screen.get(), FaceTestSupport.frame(true));
        waitFor("the sign-in", () -> screen.get().isFinishing());

        ShadowActivity face = shadowOf(screen.get());
        shadowOf(host).receiveResult(started.intent, face.getResultCode(), face.getResultIntent());
        assertEquals("13800138000", host.signedInPhone);
        assertEquals("Lin", new org.json.JSONObject(host.superIdData).getString("name"));
    }
}
