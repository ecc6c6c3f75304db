package com.ra.elinker.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.SmartHomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartHomeSecurityFragmentTest {

    private ListView show(int unitRow) throws Exception {
        SmartHomeTestSupport.useUnit(unitRow);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartHomeSecurityFragment fragment = new DefendFragment();  // the smart-home tab's security page
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (ListView) fragment.getView().findViewById(R.id.lv_smart_security);
    }

    @Test
    public void listsTheUnitsAlarmRecords() throws Exception {
        final ListView list = show(0);
        SmartHomeTestSupport.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("门磁  2026-12-01 08:00:00", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anUnknownUnitIsToldAndListsNothing() throws Exception {
        ListView list = show(1);
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("室内机不存在"));
        assertEquals(null, list.getAdapter());
    }
}
