package com.fendetia.facesdk.aty;

import static com.fendetia.facesdk.FaceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.FaceTestSupport;
import com.fendetia.facesdk.ShadowCameraYuvImage;
import com.fendetia.facesdk.ShadowScreenSurfaceView;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The SDK's other screens, each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScreenSurfaceView.class, ShadowCameraYuvImage.class})
public class ScreensTest {

    private final Intent[] started = new Intent[1];

    @Before
    public void setUp() throws Exception {
        FaceTestSupport.startCloud();
        FaceTestSupport.initSdk();
    }

    private static Intent next(Activity caller) {
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Face attributes: SuperID.faceFeatures, one scan, and the cloud's answer as result 112. */
    @Test
    public void faceFeaturesAnswersWithTheFacesPlace() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuperID.faceFeatures(host, 2);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SDKConfig.INTENT_ACTION_COMMONGETEMOTION, request.intent.getIntExtra(SDKConfig.INTENT_ACTION, 0));
        ActivityController<Aty_NormalFaceDetect> screen = FaceTestSupport.open(Aty_NormalFaceDetect.class, request.intent);
        assertEquals(screen.get().getString(MResource.getStringId(screen.get(), "superid_title_faceinfo")),
                ((TextView) FaceTestSupport.view(screen.get(), "bar_title")).getText().toString());

        waitFor("the camera", () -> FaceTestSupport.camera(screen.get()) != null);
        FaceTestSupport.showCamera(screen.get(), FaceTestSupport.frame(true));
        waitFor("the attributes", () -> screen.get().isFinishing());
        assertEquals(SDKConfig.GETEMOTIONRESULT, shadowOf(screen.get()).getResultCode());
        JSONObject facedata = new JSONObject(shadowOf(screen.get()).getResultIntent().getStringExtra("facedata"));
        assertEquals(1, facedata.getInt("faces"));
        assertTrue(facedata.getJSONObject("position").has("top"));
    }

    /** Closing the face screen right after the guide's start leaves no delayed step to crash. */
    @Test
    public void closingAfterStartDoesNotCrash() throws Exception {
        ActivityController<Aty_FaceDetect> screen = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, null, started);
        FaceTestSupport.click(screen.get(), "btn_gstart");
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** The sign-in form's country picker answers with the country's calling code. */
    @Test
    public void countryPageSetsTheLoginCode() throws Exception {
        Aty_FaceDetect face = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, null, started).get();
        face.btnLSelectCountry(null);
        ShadowActivity.IntentForResult pick = shadowOf(face).getNextStartedActivityForResult();
        assertEquals(80, pick.requestCode);
        Aty_CountryPage page = FaceTestSupport.open(Aty_CountryPage.class, pick.intent).get();

        ListView list = (ListView) FaceTestSupport.view(page, "list_country");
        shadowOf(list).performItemClick(1);
        assertEquals(80, shadowOf(page).getResultCode());
        Intent answer = shadowOf(page).getResultIntent();
        assertEquals("Australia", answer.getStringExtra("countryname"));

        shadowOf(face).receiveResult(pick.intent, 80, answer);
        assertEquals("+61", ((TextView) FaceTestSupport.view(face, "lcountrycode")).getText().toString());
    }

    /** The terms of service open from the sign-in form, in the user's language. */
    @Test
    public void agreementOpensFromTheLoginForm() throws Exception {
        Aty_FaceDetect face = FaceTestSupport.openFaceScreen(SDKConfig.INTENT_ACTION_LOGIN, null, started).get();
        face.btnAgree(null);
        Aty_AgreeItem terms = FaceTestSupport.open(Aty_AgreeItem.class, next(face)).get();

        WebView page = (WebView) FaceTestSupport.view(terms, "webview");
        assertEquals(SDKConfig.SUPERID_AGREEITEMENURL, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * A new user without a name or photo completes them before the grant: the photo taken is
     * cropped, and the edit screen answers with the name.
     */
    @Test
    public void newUserAddsNameAndPhotoBeforeTheGrant() throws Exception {
        Intent grant = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Aty_Auth.class)
                .putExtra("isjump2edit", true).putExtra("name", "").putExtra("avatar", "")
                .putExtra("intent_phonenum", "13700137000");
        Aty_Auth auth = FaceTestSupport.open(Aty_Auth.class, grant).get();
        ShadowActivity.IntentForResult edit = shadowOf(auth).getNextStartedActivityForResult();
        Aty_EditUserinfo info = FaceTestSupport.open(Aty_EditUserinfo.class, edit.intent).get();

        ((EditText) FaceTestSupport.view(info, "ed_name")).setText("Mei");
        info.btnSave(null);
        assertEquals(info.getString(MResource.getStringId(info, "superid_tips_avatarnull")), ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Aty_ClipPicture.invokeToFaceRegist(info, photo.getPath(), "13700137000", 3);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        Aty_ClipPicture clip = FaceTestSupport.open(Aty_ClipPicture.class, crop.intent).get();
        clip.btnSave(null);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertTrue(new File(SDKConfig.TEMP_PATH + "/13700137000.JPEG").exists());

        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        info.btnSave(null);
        assertEquals(SDKConfig.EDITINFO_SAVE, shadowOf(info).getResultCode());
        shadowOf(auth).receiveResult(edit.intent, SDKConfig.EDITINFO_SAVE, shadowOf(info).getResultIntent());
        assertEquals("Mei", ((TextView) FaceTestSupport.view(auth, "auth_name")).getText().toString());
    }
}
