package com.ra.elinker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.community.CommunityServer;

/**
 * Reaches the screens as the program does: signs in on the sign-in screen against the community
 * stand-in, and picks the indoor unit in 我的 → 室内机. The ids the screens send are the ones this
 * flow saves.
 */
public final class SignIn {
    /** The README's user of stubs/standin/community/start.json. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private SignIn() {
    }

    /** Opens the sign-in screen, accepts its privacy note, types the phone and password (kept) and signs in. */
    public static Login_Activity typeIn(String phone, String password) throws Exception {
        CommunityServer.start();
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) login.findViewById(R.id.login_editText1)).setText(phone);
        ((EditText) login.findViewById(R.id.login_editText2)).setText(password);
        login.findViewById(R.id.ck_rember_pwd).performClick();
        login.findViewById(R.id.login_textView04).performClick();
        return login;
    }

    /** Signs in as the README's user; gives the main screen the sign-in starts. */
    public static Intent asStartUser() throws Exception {
        final Login_Activity login = typeIn(PHONE, PASSWORD);
        SmartHomeTestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Opens the main screen that the sign-in started and allows what it asks: it starts the call
     * service and MainService, which this creates and starts as Android would. What it asks outside
     * the app (the battery settings) is left unanswered.
     */
    public static void openMain(Intent main) throws Exception {
        Start_Main screen = Robolectric.buildActivity(Start_Main.class, main).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** 室内机: taps the unit in {@code row}, which the screen confirms with "切换成功". */
    public static void pickIndoorUnit(final int row) throws Exception {
        IndoorUnitActivity units = Robolectric.setupActivity(IndoorUnitActivity.class);
        final ListView list = units.findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("切换成功"));
    }
}
