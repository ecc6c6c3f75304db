package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.vo.UserInfo;
import com.ra.util.PrefrenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Bills, repairs, leases, indoor units, the profile, addresses and parking against the stand-in, as the start's user. */
@RunWith(RobolectricTestRunner.class)
public class ResidentServicesTest {

    @Before
    public void signIn() throws Exception {
        SignIn.asStartUser();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not get its answer", done.call());
    }

    static int rows(Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void unpaidBillOffersPaymentWhichWeChatLeavesUnpaid() throws Exception {
        Intent unpaid = new Intent().putExtra("uuid", "B1").putExtra("price", "155.50");
        final BillDetails bill = open(BillDetails.class, unpaid);
        await(() -> rows(bill, R.id.message_listView1) == 2);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_pay).getVisibility());
        bill.findViewById(R.id.tv_pay).performClick();
        PayActivity pay = open(PayActivity.class, shadowOf(bill).getNextStartedActivity());
        pay.findViewById(R.id.tv_pay).performClick();
        await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        final BillDetails paid = open(BillDetails.class, new Intent().putExtra("uuid", "B0"));
        await(() -> rows(paid, R.id.message_listView1) == 1);
        assertEquals(View.GONE, paid.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void carSpaceApplicationNeedsAPlateThenIsListed() throws Exception {
        StallApplyAddActivity add = Robolectric.setupActivity(StallApplyAddActivity.class);
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_carno)).setText("粤b66666");
        add.findViewById(R.id.tv_save).performClick();
        await(add::isFinishing);
        final StallApplyActivity list = Robolectric.setupActivity(StallApplyActivity.class);
        await(() -> rows(list, R.id.message_listView1) == 1);
    }

    @Test
    public void leaseOpensItsDetail() throws Exception {
        final MyHouseLeaseList list = Robolectric.setupActivity(MyHouseLeaseList.class);
        await(() -> rows(list, R.id.message_listView1) == 1);
        ((ListView) list.findViewById(R.id.message_listView1)).performItemClick(null, 0, 0);
        HouseLease_detail detail = open(HouseLease_detail.class, shadowOf(list).getNextStartedActivity());
        assertEquals("2栋301", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void userNameIsRequiredThenSaved() throws Exception {
        UserInfo me = new UserInfo("1", "张三", "zhangsan", "0", "男", "", "", "", "签名", "13800000001");
        Intent edit = new Intent().putExtra("title", "用户名").putExtra("index", 1).putExtra("userInfo", me);
        UpdateUserInfoActivity a = open(UpdateUserInfoActivity.class, edit);
        ((EditText) a.findViewById(R.id.et_update)).setText("");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_update)).setText("阿三");
        a.findViewById(R.id.tv_save).performClick();
        await(a::isFinishing);
        assertEquals("阿三", PrefrenceUtils.getStringUser("USERNAME", a));
    }

    @Test
    public void addressNeedsItsFieldsThenIsListedAndDeleted() throws Exception {
        final AddressManageActivity1 first = Robolectric.setupActivity(AddressManageActivity1.class);
        await(() -> rows(first, R.id.lv_address) > 0);
        final int before = rows(first, R.id.lv_address);
        AddressEditActivity edit = Robolectric.setupActivity(AddressEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_details_address)).setText("阳光花园5栋101");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_contact)).setText("13800000002");
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        final AddressManageActivity1 list = Robolectric.setupActivity(AddressManageActivity1.class);
        await(() -> rows(list, R.id.lv_address) == before + 1);
        list.getChoiceData(before);
        await(() -> rows(list, R.id.lv_address) == before);
    }

    @Test
    public void anAddressEditedAndSavedKeepsItsDetailAndRegion() throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            final AddressManageActivity1 list = Robolectric.setupActivity(AddressManageActivity1.class);
            await(() -> rows(list, R.id.lv_address) > 0);
            ((ListView) list.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
            AddressEditActivity edit = open(AddressEditActivity.class, shadowOf(list).getNextStartedActivity());
            assertEquals("阳光花园2栋301", ((EditText) edit.findViewById(R.id.et_details_address)).getText().toString());
            assertEquals("广东省 深圳市 南山区", ((TextView) edit.findViewById(R.id.et_region)).getText().toString());
            edit.findViewById(R.id.tv_save).performClick();
            await(edit::isFinishing);
        }
    }

    @Test
    public void parkingFeesOfTheCarAreListed() throws Exception {
        final SmartParkingActivity parking = Robolectric.setupActivity(SmartParkingActivity.class);
        await(() -> rows(parking, R.id.carlist) == 1);
        assertNotNull(((ListView) parking.findViewById(R.id.carlist)).getAdapter().getItem(0));
    }

    @Test
    public void carIsAddedThenDeleted() throws Exception {
        AddNewCar add = Robolectric.setupActivity(AddNewCar.class);
        ((TextView) add.findViewById(R.id.province)).setText("粤");
        ((TextView) add.findViewById(R.id.city)).setText("B");
        // typed with a space either side, which the plate does not take
        ((EditText) add.findViewById(R.id.car_number)).setText(" a8888 ");
        add.findViewById(R.id.search).performClick();
        await(() -> "车辆添加成功".equals(ShadowToast.getTextOfLatestToast()));
        final CarManager cars = Robolectric.setupActivity(CarManager.class);
        await(() -> rows(cars, R.id.lv_car_number) == 2);
        ListView plates = (ListView) cars.findViewById(R.id.lv_car_number);
        assertEquals("粤BA8888", ((TextView) plates.getAdapter().getView(1, null, plates)
                .findViewById(R.id.car_number)).getText().toString());
        cars.deleteCarNumber(1);
        await(() -> "车辆删除成功".equals(ShadowToast.getTextOfLatestToast()));
        final CarManager after = Robolectric.setupActivity(CarManager.class);
        await(() -> rows(after, R.id.lv_car_number) == 1);
    }

    @Test
    public void sexIsChosenFromThePopUpAndSaved() throws Exception {
        MemberInfoActivity me = Robolectric.setupActivity(MemberInfoActivity.class);
        me.findViewById(R.id.rl_sex).performClick();
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pw);
        choices.performItemClick(null, 1, 1);
        await(() -> "女".equals(PrefrenceUtils.getStringUser("SEX", RuntimeEnvironment.getApplication())));
    }

    @Test
    public void indoorUnitIsRegisteredByItsMacOnceThenDeletedAfterConfirming() throws Exception {
        final IndoorUnitActivity units = Robolectric.setupActivity(IndoorUnitActivity.class);
        await(() -> rows(units, R.id.message_listView1) > 0);
        final int before = rows(units, R.id.message_listView1);
        for (String answer : new String[]{"注册成功", "该室内机已注册"}) {
            units.findViewById(R.id.add_housing).performClick();
            android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(ask).getView()).setText("A0:B1:C2:D3:E4:00");
            ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> ShadowToast.showedToast(answer));
            // the list reloads after a registration: the user sees it before registering again
            await(() -> rows(units, R.id.message_listView1) == before + 1);
        }
        ListView list = (ListView) units.findViewById(R.id.message_listView1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, before, before);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        await(() -> rows(units, R.id.message_listView1) == before);
    }

    @Test
    public void regionIsPickedProvinceCityDistrict() {
        AddressEditActivity edit = Robolectric.setupActivity(AddressEditActivity.class);
        edit.findViewById(R.id.rel_region).performClick();
        android.view.View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.city_confirm).performClick();
        assertEquals("广东省 深圳市 福田区", ((TextView) edit.findViewById(R.id.et_region)).getText().toString());
    }
}
