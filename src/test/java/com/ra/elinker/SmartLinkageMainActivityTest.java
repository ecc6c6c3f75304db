package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ra.elinker.fragment.DingshiLinkageAdd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Linkage rules, from the smart-home settings: listed, a timed rule added from the add screen, a taken name refused, a rule deleted. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkageMainActivityTest {

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Fills the add screen's timed rule with one row (first hour, first device, on) and saves it. */
    private static SmartLinkageAddActivity saveTimedRule(Intent intent, String ruleName) throws Exception {
        final SmartLinkageAddActivity add = Robolectric.buildActivity(SmartLinkageAddActivity.class, intent).setup().get();
        SmartHomeTestSupport.await(() -> add.deviceInfos.size() == 2);
        ((Spinner) add.findViewById(R.id.linkage_type)).setSelection(1);
        Field field = SmartLinkageAddActivity.class.getDeclaredField("dingshiLinkageAdd");
        field.setAccessible(true);
        final DingshiLinkageAdd timed = (DingshiLinkageAdd) field.get(add);
        SmartHomeTestSupport.await(() -> timed.getLinkage_name() != null);
        timed.getLinkage_name().setText(ruleName);
        timed.getView().findViewById(R.id.add).performClick();
        SmartHomeTestSupport.await(() -> timed.getLinkageMap().get(0).getValue2() != null);
        add.findViewById(R.id.sure).performClick();
        return add;
    }

    @Test
    public void rulesAreListedAddedAndDeleted() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        SmartSetActivity settings = Robolectric.buildActivity(SmartSetActivity.class).setup().get();
        settings.findViewById(R.id.tusu).performClick();
        ActivityController<SmartLinkageMainActivity> controller = Robolectric.buildActivity(SmartLinkageMainActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        SmartLinkageMainActivity main = controller.get();
        final ListView list = main.findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> list.getAdapter() != null);
        assertEquals("早上开窗帘", name(list, 0));
        int before = list.getAdapter().getCount();

        main.findViewById(R.id.add).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final SmartLinkageAddActivity add = saveTimedRule(next, "晚上关插座");
        SmartHomeTestSupport.await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == before + 1);
        assertEquals("晚上关插座", name(list, before));

        final SmartLinkageAddActivity again = saveTimedRule(next, "晚上关插座");
        SmartHomeTestSupport.await(() -> "联动名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());

        main.getChoiceData(before);
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
