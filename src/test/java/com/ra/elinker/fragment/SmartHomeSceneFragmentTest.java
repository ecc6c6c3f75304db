package com.ra.elinker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.SmartHomeChangjingActivity;
import com.ra.elinker.SmartHomeTestSupport;
import com.ra.elinker.SmartSetActivity;
import com.ra.elinker.StartConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The scenes page: the unit's scenes from the cloud; a tap runs one on the indoor unit. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeSceneFragmentTest {

    private static String name(GridView grid, int item) {
        return ((TextView) grid.getAdapter().getView(item, null, grid).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * 智能设置's 场景 is opened and closed first, as the start does: the receiver its scene page
     * registered goes with it, and the tab's page runs a scene.
     */
    @Test
    public void listsTheScenesAndRunsOneAfterTheScenesScreenWasClosed() throws Exception {
        SmartHomeTestSupport.reachUnit(0);
        SmartSetActivity settings = Robolectric.buildActivity(SmartSetActivity.class).setup().get();
        settings.findViewById(R.id.weixiu).performClick();
        ActivityController<SmartHomeChangjingActivity> closed = Robolectric.buildActivity(SmartHomeChangjingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        closed.get().finish();
        StartConsole.destroy(closed.pause().stop());

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        SmartHomeSceneFragment fragment = new SenceFragment();  // the smart-home tab's scene page
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        controller.start().resume().visible();
        final GridView grid = (GridView) fragment.getView().findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> grid.getAdapter().getCount() >= 3);
        assertEquals("布防", name(grid, 0));
        assertEquals("回家", name(grid, 2));

        grid.performItemClick(null, 2, 2);
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("设置成功"));
    }
}
