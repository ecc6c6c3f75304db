package com.ra.elinker.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.SmartHomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The scenes page: the unit's scenes from the cloud; running one needs the indoor unit's call service. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeSceneFragmentTest {

    private GridView show(int unitRow) throws Exception {
        SmartHomeTestSupport.useUnit(unitRow);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        SmartHomeSceneFragment fragment = new SenceFragment();  // the smart-home tab's scene page
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        controller.start().resume().visible();
        return (GridView) fragment.getView().findViewById(R.id.message_listView1);
    }

    @Test
    public void listsTheScenesAndRefusesToRunOneWithoutTheCallService() throws Exception {
        final GridView grid = show(0);
        SmartHomeTestSupport.await(() -> grid.getAdapter().getCount() >= 3);
        assertEquals("布防", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_name)).getText().toString());

        grid.performItemClick(null, 0, 0);
        assertEquals("操作异常", ShadowToast.getTextOfLatestToast());
    }
}
