package com.ra.elinker;

import static com.ra.elinker.ResidentServicesTest.await;
import static com.ra.elinker.ResidentServicesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.app.App;
import com.ra.chad4.AudioConverseActivity;
import com.ra.elinker.adapter.HujiaoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.com.heaton.blelibrary.ble.BleDevice;

/** The shop, patrols, faces, the call order and the intercom against the stand-in, as the start's user. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourhoodServicesTest {

    /** The main screen that the sign-in starts. */
    private Intent main;

    @Before
    public void signIn() throws Exception {
        main = SignIn.asStartUser();
    }

    @Test
    public void shopListsTheCommunitysStoresAndFindsGoods() throws Exception {
        final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Business_Fragment shop = new Business_Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        await(() -> rows(host, R.id.lv_business) == 2);
        shop.getView().findViewById(R.id.search_ll).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.search_shop)).setText("牛奶");
        host.findViewById(R.id.search_ll).performClick();
        await(() -> rows(host, R.id.lv_other) == 1);
    }

    @Test
    public void shopMessagesAreListed() throws Exception {
        final BusinessInfoActivity info = Robolectric.setupActivity(BusinessInfoActivity.class);
        await(() -> rows(info, R.id.business_info_list) == 1);
    }

    @Test
    public void patrolTaskShowsItsPointsAndTheUploadIsChecked() throws Exception {
        final WuyeXungeng tasks = Robolectric.setupActivity(WuyeXungeng.class);
        await(() -> rows(tasks, R.id.xungeng_listView) == 1);
        ((ListView) tasks.findViewById(R.id.xungeng_listView)).performItemClick(null, 0, 0);
        final WuyeXungengDetail detail = Robolectric.buildActivity(WuyeXungengDetail.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        await(() -> rows(detail, R.id.detail_lv) == 2);
        assertEquals("XG-081", ((TextView) detail.findViewById(R.id.number)).getText().toString());
        ((ListView) detail.findViewById(R.id.detail_lv)).performItemClick(null, 0, 0);
        WuyeXungengUpload upload = Robolectric.buildActivity(WuyeXungengUpload.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.commit).performClick();
        assertEquals("请输入巡更内容", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.content)).setText("东门正常");
        upload.findViewById(R.id.commit).performClick();
        assertEquals("请先扫码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facesOfTheUnitAreListedAndCollectingNeedsAPicture() throws Exception {
        final FaceDataManagerActivity faces = Robolectric.setupActivity(FaceDataManagerActivity.class);
        final RecyclerView list = (RecyclerView) faces.findViewById(R.id.face_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 1);
        FaceCollectDataPingAnActivity collect = Robolectric.setupActivity(FaceCollectDataPingAnActivity.class);
        collect.findViewById(R.id.facecollect_commit).performClick();
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callOrderMustChangeBeforeItIsSaved() throws Exception {
        HujiaoActivity order = Robolectric.setupActivity(HujiaoActivity.class);
        final HujiaoAdapter adapter = (HujiaoAdapter) ((RecyclerView) order.findViewById(R.id.hujiao_recyclerview)).getAdapter();
        await(() -> adapter.getItemCount() == 2);
        order.findViewById(R.id.hujiao_commit).performClick();
        assertEquals("请修改呼叫顺序后再提交", ShadowToast.getTextOfLatestToast());
        adapter.onItemMove(0, 1);
        order.findViewById(R.id.hujiao_commit).performClick();
        await(() -> "修改呼叫顺序成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onesOwnRoomIsNotCalled() throws Exception {
        HuhutongActivity dial = Robolectric.setupActivity(HuhutongActivity.class);
        for (String key : "02011202".split("")) {  // 2栋 1单元 1202, the user's own room
            dial.findViewById(R.id.class.getField("btn_" + key).getInt(null)).performClick();
        }
        dial.findViewById(R.id.huhubohao).performClick();
        assertEquals("不能呼叫自己", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomNumberIsCheckedThenTheRoomIsCalledAndAnswers() throws Exception {
        SignIn.openMain(main);
        final HuhutongActivity dial = Robolectric.setupActivity(HuhutongActivity.class);
        for (String key : "0200".split("")) {
            dial.findViewById(R.id.class.getField("btn_" + key).getInt(null)).performClick();
        }
        dial.findViewById(R.id.huhubohao).performClick();
        assertEquals("呼叫格式有误", ShadowToast.getTextOfLatestToast());
        for (String key : "1201".split("")) {  // 2栋 1201, the neighbours
            dial.findViewById(R.id.class.getField("btn_" + key).getInt(null)).performClick();
        }
        dial.findViewById(R.id.huhubohao).performClick();
        await(() -> shadowOf(dial).peekNextStartedActivity() != null);
        Intent call = shadowOf(dial).getNextStartedActivity();
        assertEquals(AudioConverseActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13800000004", call.getStringExtra("userId"));
        assertEquals("春晓花园2栋1单元1202室", call.getStringExtra("HOUSINGINFO"));  // the signed-in user's house
        final TextView state = Robolectric.buildActivity(AudioConverseActivity.class, call).setup().get().findViewById(R.id.converse_state);
        await(() -> "通话中".equals(state.getText().toString()));
    }

    @Test
    public void bluetoothDoorsOfTheCommunityAreListed() throws Exception {
        final BlueToothActivity doors = Robolectric.setupActivity(BlueToothActivity.class);
        await(() -> rows(doors, R.id.device_listview) == 2);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) doors.findViewById(R.id.bluetooth_regresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "listener").onRefresh();
        // after a pull to refresh, the scan finds the door 东门 before the doors are answered again
        final App app = (App) App.getContext();
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> app.scanCallback.onLeScan(new BleDevice("C1:D2:E3:F4:00:01", "东门"), -60, null), 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(doors, R.id.device_listview) == 2);
    }
}
