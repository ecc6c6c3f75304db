package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.vo.SmartControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Using a learned TV remote: the remotes of the user's cell, then the remote's learned keys. */
@RunWith(RobolectricTestRunner.class)
public class DeviceKnowTVActivityTest {

    private static boolean sentKey(String key) {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("smart.control".equals(sent.getAction()) && sent.getIntExtra("type", 0) == 9 && key.equals(sent.getStringExtra("mKey"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void learnedKeysWorkAndOthersAreRefused() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        // the settings' infrared entry opens the remotes of the user's cell
        Intent cell = shadowOf(Robolectric.setupActivity(SmartHomeHongwaiActivity.class)).getNextStartedActivity();
        SmartHomeHongwaiChildActivity remotes = Robolectric.buildActivity(SmartHomeHongwaiChildActivity.class, cell).setup().get();
        final ListView list = remotes.findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("客厅电视", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(remotes).getNextStartedActivity();
        assertEquals(DeviceKnowTVActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DeviceKnowTVActivity> screen = Robolectric.buildActivity(DeviceKnowTVActivity.class, next).setup();
        final DeviceKnowTVActivity tv = screen.get();
        SmartHomeTestSupport.await(() -> tv.keyModelContor.size() == 2);

        tv.findViewById(R.id.text_fragment_step_study_tv_power).performClick();
        assertTrue(sentKey("8203"));

        tv.findViewById(R.id.text_fragment_step_study_tv_1).performClick();
        assertEquals("当前按键没有学习", ShadowToast.getTextOfLatestToast());
        assertTrue(!sentKey("8207"));
        // leaving the screen ends its 10 s wait for the indoor unit's reply, which would otherwise
        // toast "操作失败，请检查设备是否在线" into a later test
        screen.pause().stop().destroy();
    }

    @Test
    public void anUnknownRemoteIsTold() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        SmartControl remote = new SmartControl();
        remote.setUID("2999");
        remote.setCELLID("31");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceKnowTVActivity.class).putExtra("smartControl", remote);
        DeviceKnowTVActivity tv = Robolectric.buildActivity(DeviceKnowTVActivity.class, intent).setup().get();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("遥控器不存在"));
        assertEquals(0, tv.keyModelContor.size());
    }
}
