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

@RunWith(RobolectricTestRunner.class)
public class SmartSceneSwichActivityTest {

    private static SmartControl sceneSwitch() {
        SmartControl device = new SmartControl();
        device.setUID("1003");
        device.setDEVICEID("10");
        device.setDEVICENAME("情景开关");
        return device;
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void bindOpensTheChoiceOfTheUnitsDevicesAndScenes() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        Intent intent = SmartHomeTestSupport.fromArea(0, "情景开关");
        assertEquals(SmartSceneSwichActivity.class.getName(), intent.getComponent().getClassName());
        SmartSceneSwichActivity swich = Robolectric.buildActivity(SmartSceneSwichActivity.class, intent).setup().get();
        assertEquals("情景开关", ((TextView) swich.findViewById(R.id.title)).getText().toString());

        swich.bind(null);
        Intent next = shadowOf(swich).getNextStartedActivity();
        assertEquals(SmartSceneSwichControlActivity.class.getName(), next.getComponent().getClassName());

        SmartSceneSwichControlActivity control = Robolectric.buildActivity(SmartSceneSwichControlActivity.class, next).setup().get();
        final ListView devices = control.findViewById(R.id.lv_device);
        final ListView scenes = control.findViewById(R.id.lv_sence);
        SmartHomeTestSupport.await(() -> scenes.getAdapter().getCount() > 0);
        // the controllable cells only (curtain and outlet), with their state; then the unit's scenes
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("窗帘", row(devices, 0, R.id.tv_name));
        assertEquals("关", row(devices, 0, R.id.state));
        assertEquals("开", row(devices, 1, R.id.state));
        assertEquals(3, scenes.getAdapter().getCount());
        assertEquals("布防", row(scenes, 0, R.id.tv_name));
    }

    @Test
    public void anUnknownUnitIsTold() throws Exception {
        SmartHomeTestSupport.useUnit(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartSceneSwichControlActivity.class).putExtra("deviceInfo", sceneSwitch());
        SmartSceneSwichControlActivity control = Robolectric.buildActivity(SmartSceneSwichControlActivity.class, intent).setup().get();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("室内机不存在"));
        assertEquals(0, ((ListView) control.findViewById(R.id.lv_device)).getAdapter().getCount());
    }
}
