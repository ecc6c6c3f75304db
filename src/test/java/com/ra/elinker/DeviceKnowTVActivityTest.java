package com.ra.elinker;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** Using a learned TV remote: the remotes of the user's cell, then the remote's learned keys, sent by the indoor unit. */
@RunWith(RobolectricTestRunner.class)
public class DeviceKnowTVActivityTest {

    @Test
    public void learnedKeysWorkAndOthersAreRefused() throws Exception {
        SmartHomeTestSupport.reachUnit(0);
        // the settings' infrared entry opens the remotes of the user's cell
        Intent cell = shadowOf(Robolectric.setupActivity(SmartHomeHongwaiActivity.class)).getNextStartedActivity();
        SmartHomeHongwaiChildActivity remotes = Robolectric.buildActivity(SmartHomeHongwaiChildActivity.class, cell).setup().get();
        final ListView list = remotes.findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() >= 1);
        assertEquals("客厅电视", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(remotes).getNextStartedActivity();
        assertEquals(DeviceKnowTVActivity.class.getName(), next.getComponent().getClassName());
        final DeviceKnowTVActivity tv = Robolectric.buildActivity(DeviceKnowTVActivity.class, next).setup().get();
        SmartHomeTestSupport.await(() -> tv.keyModelContor.size() == 2);

        tv.findViewById(R.id.text_fragment_step_study_tv_power).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("操作成功"));

        tv.findViewById(R.id.text_fragment_step_study_tv_1).performClick();
        assertEquals("当前按键没有学习", ShadowToast.getTextOfLatestToast());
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
