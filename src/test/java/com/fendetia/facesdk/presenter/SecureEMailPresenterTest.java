package com.fendetia.facesdk.presenter;

import static com.fendetia.facesdk.FaceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetia.facesdk.FaceTestSupport;
import com.fendetia.facesdk.aty.Aty_SecureEmail;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRequestToken;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.face.FaceCloudServer;

/** The secure email check and setting, as the auth screen opens it after a grant. */
@RunWith(RobolectricTestRunner.class)
public class SecureEMailPresenterTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private FaceCloudServer.User lin;

    @Before
    public void setUp() throws Exception {
        FaceTestSupport.startCloud();
        FaceTestSupport.initSdk();
        lin = FaceCloudServer.addUser("13900139000", "Lin");
        File face = File.createTempFile("face", ".bin");
        java.nio.file.Files.write(face.toPath(), new byte[]{1, 2, 3});
        String appToken = Cache.getCached(app, "app_token");
        boolean[] done = new boolean[1];
        new MsdkRequestToken(app, face, appToken, appToken, lin.phone, "none", "", data -> {
            Cache.saveCached(app, "request_token", data.optJSONObject("data").optString("request_token"));
            done[0] = true;
        }, null);
        waitFor("the request token", () -> done[0]);
    }

    private ActivityController<Aty_SecureEmail> open(String type) {
        return FaceTestSupport.open(Aty_SecureEmail.class, new Intent(app, Aty_SecureEmail.class).putExtra("type", type));
    }

    private String text(Aty_SecureEmail screen, String id) {
        return ((TextView) FaceTestSupport.view(screen, id)).getText().toString();
    }

    @Test
    public void checkShowsTheVerifiedEmail() throws Exception {
        lin.email = "lin@example.org";
        lin.emailVerified = true;
        Aty_SecureEmail screen = open("").get();

        waitFor("the check", () -> FaceTestSupport.view(screen, "ll_sercure").getVisibility() == View.VISIBLE);
        assertEquals("lin@example.org", text(screen, "tv_secureemail"));
        assertEquals(View.GONE, FaceTestSupport.view(screen, "btn_savemail").getVisibility());
        assertEquals(screen.getString(MResource.getStringId(screen, "superid_tips_secureemailtextc")), text(screen, "tips_sercure"));
    }

    @Test
    public void checkFillsAnEmailSetButNotVerified() throws Exception {
        lin.email = "old@example.org";
        Aty_SecureEmail screen = open("").get();

        waitFor("the check", () -> FaceTestSupport.view(screen, "ll_sercure").getVisibility() == View.VISIBLE);
        assertEquals("old@example.org", text(screen, "ed_secureemail"));
        assertEquals(screen.getString(MResource.getStringId(screen, "superid_tips_secureemailtexta")), text(screen, "tips_sercure"));
    }

    @Test
    public void sendsAValidEmailAndRefusesAnInvalidOne() throws Exception {
        Aty_SecureEmail screen = open("notsetemail").get();
        EditText email = (EditText) FaceTestSupport.view(screen, "ed_secureemail");

        email.setText("not an email");
        assertFalse(FaceTestSupport.view(screen, "btn_savemail").isEnabled());
        screen.btnSaveMail(null);
        assertEquals(screen.getString(MResource.getStringId(screen, "superid_tips_secureemailfail")), ShadowToast.getTextOfLatestToast());

        email.setText("lin@example.org");
        FaceTestSupport.click(screen, "btn_savemail");
        waitFor("the mail", () -> FaceTestSupport.view(screen, "tv_notreceivemail").getVisibility() == View.VISIBLE);
        assertEquals("lin@example.org", lin.email);
        assertEquals("lin@example.org", text(screen, "tv_secureemail"));
        assertTrue(FaceTestSupport.view(screen, "btn_savemail").isEnabled());
    }

    @Test
    public void expiredRequestTokenEndsTheCheck() throws Exception {
        Cache.saveCached(app, "request_token", "rq-unknown");
        Aty_SecureEmail screen = open("").get();

        waitFor("the refusal", screen::isFinishing);
        assertEquals(117, shadowOf(screen).getResultCode());
    }

    @Test
    public void expiredRequestTokenEndsTheScreen() throws Exception {
        Cache.saveCached(app, "request_token", "rq-unknown");
        Aty_SecureEmail screen = open("notsetemail").get();
        ((EditText) FaceTestSupport.view(screen, "ed_secureemail")).setText("lin@example.org");
        FaceTestSupport.click(screen, "btn_savemail");

        waitFor("the refusal", screen::isFinishing);
        assertEquals(117, shadowOf(screen).getResultCode());
        assertEquals("", lin.email);
    }
}
