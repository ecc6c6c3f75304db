package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ra.elinker.fragment.SmartQingjingAddCustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The scene settings (设置场景): adding a custom scene and editing a tapped one. The unit's devices
 * come from the cloud; the scene goes to the indoor unit, which keeps it, and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartQingjingAddTest {

    private static SmartQingjingAdd open(Intent intent) throws Exception {
        final SmartQingjingAdd add = Robolectric.buildActivity(SmartQingjingAdd.class, intent).setup().get();
        SmartHomeTestSupport.await(() -> add.shebeis.size() == 3);
        return add;
    }

    private static SmartQingjingAddCustomFragment custom(SmartQingjingAdd add) throws Exception {
        Field field = SmartQingjingAdd.class.getDeclaredField("smartQingjingAddCustomFragment");
        field.setAccessible(true);
        return (SmartQingjingAddCustomFragment) field.get(add);
    }

    private static boolean lists(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCustomSceneIsAddedAndListed() throws Exception {
        SmartHomeTestSupport.reachUnit(0);
        ActivityController<SmartHomeChangjingSetActivity> scenes = Robolectric.buildActivity(SmartHomeChangjingSetActivity.class).setup();
        scenes.get().findViewById(R.id.add).performClick();
        SmartQingjingAdd add = open(shadowOf(scenes.get()).getNextStartedActivity());
        final SmartQingjingAddCustomFragment custom = custom(add);
        custom.getLinkage_name().setText("离家");
        custom.getView().findViewById(R.id.add).performClick();
        SmartHomeTestSupport.await(() -> custom.getLinkageMap().get(0).getValue1() != null);

        add.findViewById(R.id.sure).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("设置成功") && add.isFinishing());
        scenes.pause().resume();
        final GridView grid = scenes.get().findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> lists(grid, "离家"));
    }

    @Test
    public void aTappedSceneIsEditedOnTheUnit() throws Exception {
        SmartHomeTestSupport.reachUnit(0);
        SmartHomeChangjingSetActivity scenes = Robolectric.setupActivity(SmartHomeChangjingSetActivity.class);
        final GridView grid = scenes.findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> lists(grid, "回家"));
        grid.performItemClick(null, 2, 2);
        SmartQingjingAdd edit = open(shadowOf(scenes).getNextStartedActivity());
        assertEquals("修改", ((TextView) edit.findViewById(R.id.sure)).getText().toString());
        assertEquals("回家", custom(edit).getLinkage_name().getText().toString());

        edit.findViewById(R.id.sure).performClick();
        edit.findViewById(R.id.sure).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("设置成功") && edit.isFinishing());
    }

    @Test
    public void aSecondRowIsRemovedByItsOwnDelete() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        SmartHomeChangjingSetActivity scenes = Robolectric.setupActivity(SmartHomeChangjingSetActivity.class);
        scenes.findViewById(R.id.add).performClick();
        SmartQingjingAdd add = open(shadowOf(scenes).getNextStartedActivity());
        SmartQingjingAddCustomFragment custom = custom(add);
        custom.getView().findViewById(R.id.add).performClick();
        custom.getView().findViewById(R.id.add).performClick();
        LinearLayout rows = custom.getView().findViewById(R.id.message_listView1);
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        ((Spinner) second.findViewById(R.id.equipment1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        // a tap on the second row's 删除 goes to the nearest view that takes taps, as on the phone
        View tapped = ((ViewGroup) second.findViewById(R.id.delete)).getChildAt(0);
        assertEquals("删除", ((TextView) tapped).getText().toString());
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();

        assertEquals(1, rows.getChildCount());
        assertSame(first, rows.getChildAt(0));
        assertEquals(0, ((Spinner) first.findViewById(R.id.equipment1)).getSelectedItemPosition());
        assertEquals(1, custom.getLinkageMap().size());
        assertEquals(0, custom.getLinkageMap().get(0).getEquipmentStr1());
    }

    @Test
    public void nothingToSaveIsTold() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        SmartQingjingAdd add = open(null);
        add.findViewById(R.id.sure).performClick();
        assertEquals("当前没有情景信息保存", ShadowToast.getTextOfLatestToast());
    }
}
