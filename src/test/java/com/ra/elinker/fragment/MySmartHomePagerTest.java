package com.ra.elinker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.wisdomhome.Co_Activity;
import com.ra.elinker.wisdomhome.XiaoOuVideoActivity;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.data.DeviceType;
import com.zenlavex.homemate.model.family.FamilyManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The smart-home page lists the family's sensors and cameras (as homemate's tables hold them after sign-in) and opens each. */
@RunWith(RobolectricTestRunner.class)
public class MySmartHomePagerTest extends HomemateTestSupport {

    private static void device(String deviceId, String name, int type) {
        Device device = new Device();
        device.setUid("hub-sh");
        device.setDeviceId(deviceId);
        device.setDeviceName(name);
        device.setDeviceType(type);
        DeviceDao.getInstance().insertData(device);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void sensorsAndCamerasOpenTheirScreens() {
        FamilyManage.saveCurrentFamilyId("f-sh");
        UserGatewayBind bind = new UserGatewayBind();
        bind.setBindId("b-sh");
        bind.setUid("hub-sh");
        bind.setFamilyId("f-sh");
        UserGatewayBindDao.getInstance().insertData(bind);
        device("sh-co", "CO探测器", DeviceType.CO_DETECTOR);
        device("sh-cam", "客厅摄像机", DeviceType.CAMERA);
        device("sh-light", "吊灯", 1);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        MySmartHomePager page = new MySmartHomePager();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        controller.start().resume().visible();
        ListView devices = listIn(page.getView());
        assertEquals(2, devices.getAdapter().getCount());

        for (int i = 0; i < 2; i++) {
            devices.performItemClick(null, i, 0);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            String name = ((TextView) devices.getAdapter().getView(i, null, devices)).getText().toString();
            assertEquals("客厅摄像机".equals(name) ? XiaoOuVideoActivity.class.getName() : Co_Activity.class.getName(),
                    next.getComponent().getClassName());
            assertEquals("hub-sh", next.getStringExtra("UID"));
            assertEquals("f-sh", next.getStringExtra("familyID"));
        }
    }
}
