package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ra.elinker.fragment.SmartQingjingAddCustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adding a custom scene: the unit's devices come from the cloud, the scene goes to the indoor unit
 * (its reply is given as the app's service hands it on).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartQingjingAddTest {

    private static SmartQingjingAdd open() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        final SmartQingjingAdd add = Robolectric.buildActivity(SmartQingjingAdd.class).setup().get();
        SmartHomeTestSupport.await(() -> add.shebeis.size() == 3);
        return add;
    }

    @Test
    public void aCustomSceneIsSentToTheIndoorUnit() throws Exception {
        SmartQingjingAdd add = open();
        Field field = SmartQingjingAdd.class.getDeclaredField("smartQingjingAddCustomFragment");
        field.setAccessible(true);
        final SmartQingjingAddCustomFragment custom = (SmartQingjingAddCustomFragment) field.get(add);
        custom.getLinkage_name().setText("离家");
        custom.getView().findViewById(R.id.add).performClick();
        SmartHomeTestSupport.await(() -> custom.getLinkageMap().get(0).getValue1() != null);

        add.findViewById(R.id.sure).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent command = sent.get(sent.size() - 1);
        assertEquals(1, command.getIntExtra("type", 0));
        String scene = command.getStringExtra("addSenceObj");
        assertTrue(scene, scene.contains("\"SCENENAME\":\"离家\"") && scene.contains("\"UID\":\"1001\""));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmartQingjingAdd.UPDATE_STATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void nothingToSaveIsTold() throws Exception {
        SmartQingjingAdd add = open();
        add.findViewById(R.id.sure).performClick();
        assertEquals("当前没有情景信息保存", ShadowToast.getTextOfLatestToast());
    }
}
