package com.ra.elinker.wisdomhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.ra.elinker.R;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.dao.SensorDataDao;
import com.zenlavex.homemate.dao.SensorEventDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The CO detector's and the formaldehyde sensor's screens: their levels as the gateway's reports fill
 * homemate's tables, and their settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest extends HomemateTestSupport {
    private static final int GREEN = Color.parseColor("#94CE72");
    private static final int YELLOW = Color.parseColor("#CBC469");
    private static final int RED = Color.parseColor("#F5544A");

    private static Device sensor(String uid) {
        Device device = new Device();
        device.setUid(uid);
        device.setDeviceId("d-" + uid);
        device.setDeviceName("客厅监测仪");
        return device;
    }

    private static void report(String uid, int co, int hcho) {
        SensorData data = new SensorData();
        data.setUid(uid);
        data.setDeviceId("d-" + uid);
        data.setCoConcentration(co);
        data.setHchoConcentration(hcho);
        new SensorDataDao().insertData(data);
    }

    private static <T extends Activity> T open(Class<T> screen, Device device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("device", device);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int tint(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.ll_container).getBackground()).getColor();
    }

    @Test
    public void coLevelTintsTheScreen() {
        report("co1", 150, 0);
        assertEquals(RED, tint(open(Co_Activity.class, sensor("co1"))));
        // no reading yet: the screen keeps its resting green
        assertEquals(GREEN, tint(open(Co_Activity.class, sensor("co2"))));
    }

    @Test
    public void formaldehydeLevelTintsTheScreen() {
        report("hcho1", 0, 6);  // 0.06 mg/m³
        assertEquals(YELLOW, tint(open(FormalinActivity.class, sensor("hcho1"))));
        report("hcho1", 0, 2);
        assertEquals(GREEN, tint(open(FormalinActivity.class, sensor("hcho1"))));
    }

    @Test
    public void settingsShowTheReportedModeAndBrightnessAndOpenTheNameSetting() {
        SensorEvent event = new SensorEvent();
        event.setUid("co1");
        event.setDeviceId("d-co1");
        event.setAlarmLevel(2);
        event.setBrightness(5);
        new SensorEventDao().insertData(event);
        Co_Setting setting = open(Co_Setting.class, sensor("co1"));
        assertEquals("客厅监测仪", ((TextView) setting.findViewById(R.id.device_name)).getText().toString());
        assertEquals("健康", ((TextView) setting.findViewById(R.id.turn_image)).getText().toString());
        assertEquals("40%", ((TextView) setting.findViewById(R.id.move_zhen)).getText().toString());

        setting.findViewById(R.id.device_name_container).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(NameSetting.class.getName(), next.getComponent().getClassName());
        NameSetting name = Robolectric.buildActivity(NameSetting.class, next).setup().get();
        name.findViewById(R.id.device_name_confirm).performClick();
        assertEquals("设备名不能为空", ShadowToast.getTextOfLatestToast());
    }
}
