package com.ra.elinker.wisdomhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.fragment.MySmartHomePager;
import com.zenlavex.homemate.HomemateTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.homemate.HomemateCloud;

/**
 * The gateway's and the family's screens as the smart-home tab opens them, signed in to homemate's
 * cloud stand-in (the account App holds as the signed-in one).
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayAndFamilyTest extends HomemateTestSupport {

    @Before
    public void signInToHomemate() throws Exception {
        // one Application, as on a phone: the screens hand the SDK their application context
        RuntimeEnvironment.application = app;
        signInAsOwner();
        App.userName = HomemateCloud.USER_NAME;
    }

    /** The screen the smart-home page's entry at {@code position} starts. */
    static Intent fromSmartHomePage(int position) {
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).create();
        MySmartHomePager page = new MySmartHomePager();
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        tab.start().resume().visible();
        GridView entries = page.getView().findViewById(R.id.gridView1);
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, 0);
        return shadowOf(tab.get()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theGatewayIsShownAndRenamed() throws Exception {
        MyMainMechine gatewayScreen = open(MyMainMechine.class, fromSmartHomePage(1));
        assertEquals(HomemateCloud.HUB_UID, text(gatewayScreen, R.id.MAC_address));
        assertEquals("2.4.0", text(gatewayScreen, R.id.version));

        gatewayScreen.findViewById(R.id.zhuji_name).performClick();
        final MineMachineSetting rename = open(MineMachineSetting.class, shadowOf(gatewayScreen).getNextStartedActivity());
        rename.findViewById(R.id.device_name_confirm).performClick();
        assertEquals("主机名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.device_name)).setText("My home");
        assertEquals("主机名称修改成功", toastAfter(() -> rename.findViewById(R.id.device_name_confirm).performClick()));
        assertTrue(rename.isFinishing());
        assertEquals("My home", text(Robolectric.buildActivity(MyMainMechine.class).setup().get(), R.id.wangguan));

        // a gateway the account has no bind with is refused
        final MineMachineSetting unknown = Robolectric.buildActivity(MineMachineSetting.class,
                new Intent().putExtra("uid", "no-such-hub")).setup().get();
        ((EditText) unknown.findViewById(R.id.device_name)).setText("Other");
        assertEquals("主机名称修改失败", toastAfter(() -> unknown.findViewById(R.id.device_name_confirm).performClick()));
    }

    @Test
    public void theGatewayDeletedFromTheFamilyIsFoundAndBoundAgain() throws Exception {
        final MyMainMechine gatewayScreen = open(MyMainMechine.class, fromSmartHomePage(1));
        gatewayScreen.findViewById(R.id.delete_device).performClick();
        assertEquals("当前主机删除成功", toastAfter(() -> ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));

        AddMainActivity adding = open(AddMainActivity.class, fromSmartHomePage(2));
        final ListView found = adding.findViewById(R.id.ll);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        TextView uid = found.getAdapter().getView(0, null, found).findViewById(R.id.wangguan_id);
        assertEquals(HomemateCloud.HUB_UID, uid.getText().toString());

        assertEquals("当前主机已绑定成功", toastAfter(() -> found.performItemClick(null, 0, 0)));
        // now the family's own: binding it again is refused
        assertEquals("当前主机已经绑定", toastAfter(() -> found.performItemClick(null, 0, 0)));
    }

    @Test
    public void theFamilysMembersAreListedAndAnAccountInvited() throws Exception {
        MyFamilyActivity family = open(MyFamilyActivity.class, fromSmartHomePage(3));
        assertEquals("Demo home", text(family, R.id.wangguan));
        family.findViewById(R.id.member_jurisdiction).performClick();
        FamilyMember members = open(FamilyMember.class, shadowOf(family).getNextStartedActivity());
        final ListView list = members.findViewById(R.id.lv_member);
        await(() -> list.getAdapter() != null);
        // the owner is left out of the list
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("guest@homemate.example",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.member)).getText().toString());

        members.findViewById(R.id.plus).performClick();
        final AddFamilyMember invite = open(AddFamilyMember.class, shadowOf(members).getNextStartedActivity());
        invite.findViewById(R.id.invite).performClick();
        assertEquals("用户账号不能为空", ShadowToast.getTextOfLatestToast());
        EditText account = invite.findViewById(R.id.phone);
        account.setText("friend@homemate.example");
        assertEquals("邀请发送成功", toastAfter(() -> invite.findViewById(R.id.invite).performClick()));
        // one already in the family is refused
        account.setText("guest@homemate.example");
        assertEquals("邀请发送失败", toastAfter(() -> invite.findViewById(R.id.invite).performClick()));
    }
}
