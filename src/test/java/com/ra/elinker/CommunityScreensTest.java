package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The residents' service screens against the community cloud stand-in, signed in as the start's user. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

    @Before
    public void signIn() throws Exception {
        SignIn.asStartUser();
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
}
