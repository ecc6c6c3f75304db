package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ra.util.PrefrenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.community.CommunityServer;

/** The start path's screens reached from sign-in: sign-up, password reset, the tabs' entries. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        CommunityServer.start();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not get its answer", done.call());
    }

    /** The next screen the activity starts, once the main thread has run its answers. */
    private static Intent next(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void toast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The sign-in screen, its privacy note accepted where it asks. */
    private static ActivityController<Login_Activity> login() {
        ActivityController<Login_Activity> login = Robolectric.buildActivity(Login_Activity.class).setup();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        if (note != null && note.isShowing()) {
            note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return login;
    }

    private static Intent signIn(Login_Activity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_editText1)).setText(phone);
        ((EditText) login.findViewById(R.id.login_editText2)).setText(password);
        // a sign-in screen opened after a sign-in starts the main screen itself (ISLOGIN): wait for this one's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.login_textView04).performClick();
        return next(login);
    }

    /** Signs in as the README's user and gives the main screen, its own start requests handled. */
    private static Start_Main main() throws Exception {
        Start_Main main = Robolectric.buildActivity(Start_Main.class, SignIn.asStartUser()).setup().get();
        await(() -> shadowOf(main).getNextStartedActivity() == null);
        return main;
    }

    /** Opens the tab and taps its entry {@code name}; gives the screen the entry starts. */
    private static Intent entry(Start_Main main, int tab, String name) throws Exception {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fragment);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                GridView grid = (GridView) tabs.getChildAt(i).findViewById(R.id.gridView1);
                for (int n = 0; n < grid.getCount(); n++) {
                    View item = grid.getAdapter().getView(n, null, grid);
                    if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                        grid.performItemClick(item, n, n);
                        return next(main);
                    }
                }
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static int rows(Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The code the sign-up form asks for, as the answer's message shows it. */
    private static String askCode(Activity form, String phone) throws Exception {
        ((EditText) form.findViewById(R.id.regis_putphone)).setText(phone);
        form.findViewById(R.id.ctv_verify).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        return ShadowToast.getTextOfLatestToast().substring("验证码已发送：".length());
    }

    @Test
    public void signingUpAddsAUserWhoIsSignedIn() throws Exception {
        ActivityController<Login_Activity> login = login();
        for (String phone : new String[]{"13800000001", "13900000001"}) {
            login.get().findViewById(R.id.login_textView02).performClick();
            Activity form = start(next(login.get())).get();
            ((EditText) form.findViewById(R.id.et_verification_code)).setText(askCode(form, phone));
            ((EditText) form.findViewById(R.id.login_username)).setText("xiaoming");
            ((EditText) form.findViewById(R.id.login_editText2)).setText("abc123");
            ((EditText) form.findViewById(R.id.login_editText3)).setText("abc123");
            form.findViewById(R.id.regis_next).performClick();
            if (phone.equals("13800000001")) {
                toast("该手机号已注册");
                form.onBackPressed();
            }
            await(form::isFinishing);
        }
        login.pause().resume();
        assertEquals(Start_Main.class.getName(), next(login.get()).getComponent().getClassName());
        assertEquals("13900000001", PrefrenceUtils.getStringUser("MOBILE", login.get()));
    }

    @Test
    public void aResetPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        String phone = "13800000002";
        for (String[] reset : new String[][]{{"654321", "newpass2"}, {"newpass2", "654321"}}) {
            Login_Activity login = login().get();
            login.findViewById(R.id.login_textView03).performClick();
            Activity form = start(next(login)).get();
            assertEquals("忘记密码", ((TextView) form.findViewById(R.id.title)).getText().toString());
            String code = askCode(form, "13800000077");
            ((EditText) form.findViewById(R.id.et_verification_code)).setText(code);
            ((EditText) form.findViewById(R.id.login_editText2)).setText(reset[1]);
            form.findViewById(R.id.regis_next).performClick();
            toast("该手机号未注册");
            ((EditText) form.findViewById(R.id.et_verification_code)).setText(code + "0");
            form.findViewById(R.id.regis_next).performClick();
            toast("验证码错误");
            ((EditText) form.findViewById(R.id.et_verification_code)).setText(askCode(form, phone));
            form.findViewById(R.id.regis_next).performClick();
            await(form::isFinishing);
            ((EditText) login.findViewById(R.id.login_editText1)).setText(phone);
            ((EditText) login.findViewById(R.id.login_editText2)).setText(reset[0]);
            login.findViewById(R.id.login_textView04).performClick();
            toast("密码错误");
            assertEquals(Start_Main.class.getName(), signIn(login, phone, reset[1]).getComponent().getClassName());
        }
    }

    @Test
    public void aResetCodeCountsOnlyForThePhoneItWasSentTo() throws Exception {
        Login_Activity login = login().get();
        login.findViewById(R.id.login_textView03).performClick();
        Activity form = start(next(login)).get();
        String code = askCode(form, "13800000003");
        ((EditText) form.findViewById(R.id.regis_putphone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.et_verification_code)).setText(code);
        ((EditText) form.findViewById(R.id.login_editText2)).setText("654321");
        form.findViewById(R.id.regis_next).performClick();
        toast("验证码错误");
        assertFalse(form.isFinishing());
    }

    @Test
    public void theCommunityTabIsTheShopAndOrdersAreOnTheMeTab() throws Exception {
        Start_Main main = main();
        main.findViewById(R.id.start_main_linearLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView shop = (TextView) main.findViewById(R.id.business_name);
        assertTrue(shop.isShown());
        assertEquals("春晓花园2栋1单元1202室", shop.getText().toString());
        main.findViewById(R.id.business_info).performClick();
        assertEquals(BusinessInfoActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals(MyOrderActivity.class.getName(), entry(main, R.id.start_main_linearLayout4, "我的订单").getComponent().getClassName());
    }

    @Test
    public void aBillIsChosenFromTheListAndOffersPayment() throws Exception {
        Activity bills = start(entry(main(), R.id.start_main_linearLayout1, "物业账单")).get();
        await(() -> rows(bills, R.id.bill_listView) == 2);
        ListView list = (ListView) bills.findViewById(R.id.bill_listView);
        assertEquals("2026-11  ¥155.50  未缴费", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent opened = next(bills);
        assertEquals("B1", opened.getStringExtra("uuid"));
        BillDetails bill = (BillDetails) start(opened).get();
        await(() -> rows(bill, R.id.message_listView1) == 2);
        assertEquals("155.50", ((TextView) bill.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_pay).getVisibility());
    }

    /** 报事报修: opens the report {@code title} from the user's list. */
    private static Activity repair(String title) throws Exception {
        Activity repairs = start(entry(main(), R.id.start_main_linearLayout1, "报事报修")).get();
        await(() -> rows(repairs, R.id.repair_listView) > 0);
        ListView list = (ListView) repairs.findViewById(R.id.repair_listView);
        int row = 0;
        while (!String.valueOf(list.getAdapter().getItem(row)).startsWith(title)) {
            row++;
        }
        list.performItemClick(null, row, row);
        Activity info = start(next(repairs)).get();
        assertEquals(title, ((TextView) info.findViewById(R.id.repInfo_textView03)).getText().toString());
        return info;
    }

    /** The stars are dragged as the start's {@code click ratingbar 3} does; reopened, the report shows them. */
    @Test
    public void aFinishedRepairIsChosenFromTheListAndRated() throws Exception {
        Activity info = repair("楼道灯不亮");
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_score).getVisibility());
        StartConsole.drag((RatingBar) info.findViewById(R.id.ratingbar), 3);
        info.findViewById(R.id.tv_save).performClick();
        await(info::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3f, ((RatingBar) repair("楼道灯不亮").findViewById(R.id.ratingbar_has)).getRating(), 0f);
    }

    @Test
    public void aRatedRepairShowsItsStarsAndNoSave() throws Exception {
        Activity info = repair("单元门禁失灵");
        assertEquals(4f, ((RatingBar) info.findViewById(R.id.ratingbar_has)).getRating(), 0f);
        assertTrue(info.findViewById(R.id.ratingbar_has).isShown());
        assertFalse(info.findViewById(R.id.tv_save).isShown());
    }

    @Test
    public void theUserNameIsEditedFromTheUsersDetails() throws Exception {
        Activity me = start(entry(main(), R.id.start_main_linearLayout4, "个人信息")).get();
        me.findViewById(R.id.rl_username).performClick();
        Activity edit = start(next(me)).get();
        assertEquals("lin", ((EditText) edit.findViewById(R.id.et_update)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_update)).setText("小林");
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        assertEquals("小林", PrefrenceUtils.getStringUser("USERNAME", edit));
    }

    @Test
    public void faceCollectingOpensTheScreenFaceManagingAddsWith() throws Exception {
        Start_Main main = main();
        String collect = entry(main, R.id.start_main_linearLayout1, "人脸采集").getComponent().getClassName();
        Activity faces = start(entry(main, R.id.start_main_linearLayout1, "人脸管理")).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CALL_PHONE);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        faces.findViewById(R.id.face_add).performClick();
        assertEquals(next(faces).getComponent().getClassName(), collect);
    }

    @Test
    public void aHeadPictureFromTheGalleryIsShownAndServed() throws Exception {
        Activity me = start(entry(main(), R.id.start_main_linearLayout4, "个人信息")).get();
        me.findViewById(R.id.ill_head_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(me.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent clip = shadowOf(me).getNextStartedActivityForResult().intent;
        Activity clipper = start(clip).get();
        clipper.findViewById(R.id.tv_save).performClick();
        shadowOf(me).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());
        toast("上传成功");
        assertNotNull(((BitmapDrawable) ((ImageView) me.findViewById(R.id.civ_head_portrait)).getDrawable()).getBitmap());
        String name = PrefrenceUtils.getStringUser("photo", me);
        try (InputStream served = new URL("http://www.app-server.example:8080/images/" + name).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(me.getExternalCacheDir(), "headicon.png").toPath()),
                    served.readAllBytes()));
        }
    }

    @Test
    public void anAddressIsMadeTheDefaultFromItsRow() throws Exception {
        Start_Main main = main();
        ActivityController<Activity> addresses = start(entry(main, R.id.start_main_linearLayout4, "收货地址"));
        addresses.get().findViewById(R.id.tv_add_address).performClick();
        Activity edit = start(next(addresses.get())).get();
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("林一");
        ((EditText) edit.findViewById(R.id.et_contact)).setText("13800000001");
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        addresses.pause().resume();
        await(() -> rows(addresses.get(), R.id.lv_address) > 0);
        ListView list = (ListView) addresses.get().findViewById(R.id.lv_address);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.isdefault).performClick();
        toast("修改成功");
    }
}
