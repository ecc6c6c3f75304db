package com.ra.elinker.wisdomhome;

import static com.ra.elinker.SmartHomeTestSupport.names;
import static com.ra.elinker.SmartHomeTestSupport.smartHomeDevices;
import static com.ra.elinker.SmartHomeTestSupport.smartHomePage;
import static com.ra.elinker.SmartHomeTestSupport.tapDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ra.elinker.R;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.dao.SensorDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The CO detector's and the formaldehyde sensor's screens: their levels as the gateway's reports fill
 * homemate's tables, and, reached from the smart-home page as the start's user, their settings (name,
 * alarm mode, buzzer, brightness), records and information, kept by the smart-home cloud.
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
    public void aSafeOrNoticeableCoLevelIsNotRed() {
        report("co3", 10, 0);  // 10 ppm: 安全
        assertEquals(GREEN, tint(open(Co_Activity.class, sensor("co3"))));
        report("co3", 40, 0);  // 40 ppm: 注意
        assertEquals(YELLOW, tint(open(Co_Activity.class, sensor("co3"))));
    }

    @Test
    public void formaldehydeLevelTintsTheScreen() {
        report("hcho1", 0, 6);  // 0.06 mg/m³
        assertEquals(YELLOW, tint(open(FormalinActivity.class, sensor("hcho1"))));
        report("hcho1", 0, 2);
        assertEquals(GREEN, tint(open(FormalinActivity.class, sensor("hcho1"))));
    }

    /** The screen {@code intent} starts, as the one that started it hands it on. */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The screen {@code from} started last. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, shadowOf(from).getNextStartedActivity()).get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Goes back to {@code screen} (it resumes) until its view {@code id} shows {@code shown}. */
    private static void awaitShownOnReturn(ActivityController<?> screen, int id, String shown) throws Exception {
        await(() -> shown.equals(text(screen.pause().resume().get().getWindow().getDecorView(), id)));
    }

    /** The sensor's 设置, opened from its screen as the smart-home page lists it. */
    private static <T extends Activity> ActivityController<T> settings(ListView devices, String name,
            Class<? extends Activity> sensor, Class<T> setting) throws Exception {
        Activity screen = start(sensor, tapDevice(devices, name)).get();
        screen.findViewById(R.id.setting).performClick();
        return start(setting, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theCoSensorIsRenamedAndTheAlarmModeChosenIsKept() throws Exception {
        ActivityController<Co_Setting> setting = settings(smartHomeDevices(), "CO sensor", Co_Activity.class,
                Co_Setting.class);
        setting.get().findViewById(R.id.device_name_container).performClick();
        ShadowActivity.IntentForResult toName = shadowOf(setting.get()).getNextStartedActivityForResult();
        final NameSetting name = start(NameSetting.class, toName.intent).get();
        name.findViewById(R.id.device_name_confirm).performClick();
        assertEquals("设备名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.device_name)).setText("Kitchen CO");
        assertEquals("设备名称修改成功", toastAfter(() -> name.findViewById(R.id.device_name_confirm).performClick()));
        shadowOf(setting.get()).receiveResult(toName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Kitchen CO", text(setting.get().getWindow().getDecorView(), R.id.device_name));
        assertTrue(names(smartHomePage()).contains("Kitchen CO"));

        setting.get().findViewById(R.id.turn_image_container).performClick();
        next(setting.get(), FormalinModelActivity.class).findViewById(R.id.work_button).performClick();
        awaitShownOnReturn(setting, R.id.turn_image, "办公");

        // the mode and name it had, for the other screens' tests
        setting.get().findViewById(R.id.turn_image_container).performClick();
        next(setting.get(), FormalinModelActivity.class).findViewById(R.id.health_button).performClick();
        awaitShownOnReturn(setting, R.id.turn_image, "健康");
        final NameSetting back = start(NameSetting.class, toName.intent).get();
        ((EditText) back.findViewById(R.id.device_name)).setText("CO sensor");
        assertEquals("设备名称修改成功", toastAfter(() -> back.findViewById(R.id.device_name_confirm).performClick()));
    }

    @Test
    public void theFormaldehydeSensorsSettingsShowItsStateAndSwitchItsBuzzerAndBrightness() throws Exception {
        ActivityController<FormalinSetting> setting = settings(smartHomeDevices(), "Formaldehyde sensor",
                FormalinActivity.class, FormalinSetting.class);
        View shown = setting.get().getWindow().getDecorView();
        assertEquals("健康", text(shown, R.id.turn_image));
        assertEquals("58%", text(shown, R.id.move_zhen));
        assertEquals("设备蜂鸣器关", text(shown, R.id.image_zhen));
        setting.get().findViewById(R.id.image_zhen_container).performClick();
        assertEquals("设备蜂鸣器开启成功", toastAfter(() -> ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals("设备蜂鸣器开", text(shown, R.id.image_zhen));

        // a finger drags the brightness slider to 60 of 90: level 10, 70%
        setting.get().findViewById(R.id.move_zhen_container).performClick();
        FormalinLight light = next(setting.get(), FormalinLight.class);
        final SeekBar slider = light.findViewById(R.id.light_formalin);
        final SeekBar.OnSeekBarChangeListener finger = shadowOf(slider).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(slider);
        slider.setProgress(60);
        assertEquals("亮度修改成功", toastAfter(() -> finger.onStopTrackingTouch(slider)));
        assertEquals("70%", text(light.getWindow().getDecorView(), R.id.lignt_num));
        awaitShownOnReturn(setting, R.id.move_zhen, "70%");
    }

    @Test
    public void theSensorsRecordsAndInformationOpen() throws Exception {
        ListView devices = smartHomeDevices();
        ActivityController<FormalinSetting> setting = settings(devices, "Formaldehyde sensor", FormalinActivity.class,
                FormalinSetting.class);
        setting.get().findViewById(R.id.voice_zhen_container).performClick();
        View info = next(setting.get(), FormalinDeviceMessage.class).getWindow().getDecorView();
        assertEquals("80%", text(info, R.id.ip));  // its battery
        assertEquals("1.0.3", text(info, R.id.version));

        FormalinActivity sensor = start(FormalinActivity.class, tapDevice(devices, "Formaldehyde sensor")).get();
        sensor.findViewById(R.id.message_record).performClick();
        final ListView records = next(sensor, FormalinRecord.class).findViewById(R.id.formalin_lv);
        await(() -> records.getAdapter() != null);
        assertEquals(3, records.getAdapter().getCount());
        View newest = records.getAdapter().getView(0, null, records);
        assertEquals("HCHO 0.06 mg/m³", text(newest, R.id.message));
        assertTrue(text(newest, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        ActivityController<Co_Setting> co = settings(devices, "CO sensor", Co_Activity.class, Co_Setting.class);
        co.get().findViewById(R.id.voice_zhen_container).performClick();
        info = next(co.get(), FormalinDeviceMessage.class).getWindow().getDecorView();
        assertEquals("智能CO监测仪", text(info, R.id.name));
        assertEquals("90%", text(info, R.id.ip));
    }
}
