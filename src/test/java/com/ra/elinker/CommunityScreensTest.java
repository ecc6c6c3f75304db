package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.ra.util.RequsetUtil;

import okhttp3.OkHttpClient;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The residents' service screens against the community cloud stand-in, signed in as the start's user. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

    /** The main screen that the sign-in starts. */
    private Intent main;

    @Before
    public void signIn() throws Exception {
        main = SignIn.asStartUser();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not get its answer", done.call());
    }

    private static int rows(Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void contactsListTheCommunitysPhones() throws Exception {
        final ContactPropertyList a = Robolectric.setupActivity(ContactPropertyList.class);
        await(() -> rows(a, R.id.message_listView1) == 2);
    }

    @Test
    public void aCouponPageOpensOnlyLinksOfItsOwnSite() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        CommonH5Activity.startSelf(from, "http://shop.example/coupon/1");
        Intent page = shadowOf(from).getNextStartedActivity();
        CommonH5Activity a = Robolectric.buildActivity(CommonH5Activity.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/pay");
        assertEquals("http://shop.example/coupon/1", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/coupon/2");
        assertEquals("http://shop.example/coupon/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // a file that cannot be read decodes to nothing, as on the phone
    public void aPagesCameraButtonAsksWhereThePictureComesFrom() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        CommonH5Activity.startSelf(from, "http://shop.example/coupon/1");
        CommonH5Activity a = Robolectric.buildActivity(CommonH5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
        CommonH5Activity.JsInterFace page = (CommonH5Activity.JsInterFace) shadowOf(web).getJavascriptInterface("android");
        // the page's script reaches the app on the web view's own thread, not the main one
        Thread bridge = new Thread(page::goCamera);
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choice != null && choice.isShowing());
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery;
        do {
            gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction()));
        // the gallery lets several pictures be chosen, and answers them as clip data
        File picture = File.createTempFile("chosen", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent chosen = new Intent();
        chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(picture)));
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, chosen);
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("backimgurl('zhuangxiu'"));
        // a picture whose file cannot be found ends the upload's wait with a message
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMonthCardAnsweredAfterItsFormIsLeftShowsNothingThere() throws Exception {
        for (int i = 0; i < 2; i++) {
            final AddNewCar add = Robolectric.setupActivity(AddNewCar.class);
            final ListView plates = (ListView) add.findViewById(R.id.lv_car_number);
            await(() -> {
                add.findViewById(R.id.arrow_dowm).performClick();
                return plates.getAdapter().getCount() == 1;
            });
            plates.performItemClick(plates.getAdapter().getView(0, null, plates), 0, 0);
            add.findViewById(R.id.month_card_pay).performClick();
            if (i == 0) {
                Dialog before = ShadowAlertDialog.getLatestAlertDialog();
                add.finish();
                OkHttpClient client = ReflectionHelpers.getStaticField(RequsetUtil.class, "CLIENT");
                await(() -> client.dispatcher().runningCallsCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
                assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
            }
        }
        // the application went in: a second one for the car is refused
        await(() -> "已提交过月卡申请".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void renovationApplicationIsCheckedThenListed() throws Exception {
        ApplyZxListAddActivity add = Robolectric.setupActivity(ApplyZxListAddActivity.class);
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写完整的装修信息", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.et_zx_title, R.id.et_zx_company, R.id.et_zx_phone, R.id.et_zx_start, R.id.et_zx_end};
        for (int id : ids) {
            ((EditText) add.findViewById(id)).setText("x" + id);
        }
        add.findViewById(R.id.tv_save).performClick();
        await(add::isFinishing);
        final ApplyZxActivity list = Robolectric.setupActivity(ApplyZxActivity.class);
        await(() -> rows(list, R.id.apply_zx_listView) == 1);
    }

    @Test
    public void housingIsChosenLevelByLevelThenApplied() throws Exception {
        final HousingAuthorityActivity a = Robolectric.setupActivity(HousingAuthorityActivity.class);
        int[] lists = {R.id.my_set_adresschoose_listview_0, R.id.my_set_adresschoose_listview_1,
                R.id.my_set_adresschoose_listview_2, R.id.my_set_adresschoose_listview_3, R.id.my_set_adresschoose_listview_4};
        for (final int id : lists) {
            await(() -> rows(a, id) > 0);
            ListView list = (ListView) a.findViewById(id);
            list.performItemClick(null, 0, 0);
        }
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals("301", details.getStringExtra("UNITID"));
        HousingAuthorityDetailsActivity d = Robolectric.buildActivity(HousingAuthorityDetailsActivity.class, details).setup().get();
        ((EditText) d.findViewById(R.id.et_realname)).setText("");
        d.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_realname)).setText("张三");
        d.findViewById(R.id.tv_save).performClick();
        await(d::isFinishing);
    }

    @Test
    public void carListShowsTheUsersCarsAndAShortPlateIsRefused() throws Exception {
        final CarManager cars = Robolectric.setupActivity(CarManager.class);
        await(() -> rows(cars, R.id.lv_car_number) == 1);
        AddNewCar add = Robolectric.setupActivity(AddNewCar.class);
        ((EditText) add.findViewById(R.id.car_number)).setText("12");
        add.findViewById(R.id.search).performClick();
        assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void theUsersOnePlateIsListedUnderSavedPlatesAndATapFillsTheForm() throws Exception {
        final AddNewCar add = Robolectric.setupActivity(AddNewCar.class);
        final ListView plates = (ListView) add.findViewById(R.id.lv_car_number);
        await(() -> {
            add.findViewById(R.id.arrow_dowm).performClick();
            return plates.getAdapter().getCount() == 1;
        });
        View plate = plates.getAdapter().getView(0, null, plates);
        assertEquals("粤B12345", ((TextView) plate.findViewById(R.id.car_number_tv)).getText().toString());
        plates.performItemClick(plate, 0, 0);
        assertEquals("粤", ((TextView) add.findViewById(R.id.province)).getText().toString());
        assertEquals("B", ((TextView) add.findViewById(R.id.city)).getText().toString());
        assertEquals("12345", ((TextView) add.findViewById(R.id.car_number)).getText().toString());
    }

    @Test
    public void aCategoryTappedByItsNameFiltersTheStores() throws Exception {
        final Start_Main screen = Robolectric.buildActivity(Start_Main.class, main).setup().get();
        screen.findViewById(R.id.start_main_linearLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> rows(screen, R.id.lv_business) == 2);
        // scrolled back to the categories, a finger on the name 水果 reaches the category that takes taps
        screen.findViewById(R.id.scrollView).scrollTo(0, 0);
        View window = screen.getWindow().getDecorView();
        ArrayList<View> words = new ArrayList<>();
        window.findViewsWithText(words, "水果", View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        words.get(0).getLocationInWindow(at);
        float x = at[0] + words.get(0).getWidth() / 2f;
        float y = at[1] + words.get(0).getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> rows(screen, R.id.lv_business) == 1);
        ListView stores = (ListView) screen.findViewById(R.id.lv_business);
        View store = stores.getAdapter().getView(0, null, stores);
        assertEquals("鲜果园", ((TextView) store.findViewById(R.id.shop_name)).getText().toString());
    }
}
