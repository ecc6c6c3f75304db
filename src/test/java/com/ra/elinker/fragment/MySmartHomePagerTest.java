package com.ra.elinker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.SmartHomeTestSupport;
import com.ra.elinker.StartConsole;
import com.ra.elinker.wisdomhome.Co_Activity;
import com.ra.elinker.wisdomhome.Co_Setting;
import com.ra.elinker.wisdomhome.FormalinActivity;
import com.ra.elinker.wisdomhome.XiaoOuVideoActivity;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.bo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import standin.homemate.HomemateCloud;

/**
 * The smart-home page, signed in as the start's user (whose account it signs in to homemate with):
 * the family's sensors and camera, each opening its screen; the sensors show their last readings.
 */
@RunWith(RobolectricTestRunner.class)
public class MySmartHomePagerTest extends HomemateTestSupport {

    /** Taps the device named {@code name}; gives the intent of the screen it starts, for the family. */
    private static Intent tap(ListView devices, String name) throws Exception {
        Intent next = SmartHomeTestSupport.tapDevice(devices, name);
        assertEquals(HomemateCloud.FAMILY_ID, next.getStringExtra("familyID"));
        return next;
    }

    /** Opens the sensor's screen; gives the colour its reading tints it. */
    private static int tint(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity sensor = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) sensor.findViewById(R.id.ll_container).getBackground()).getColor();
    }

    @Test
    public void theFamilysSensorsShowTheirReadingsAndTheCameraOpens() throws Exception {
        ListView devices = SmartHomeTestSupport.smartHomeDevices();
        assertEquals(0xFFF5544A, tint(Co_Activity.class, tap(devices, "CO sensor")));  // 30 ppm: red
        assertEquals(0xFFCBC469, tint(FormalinActivity.class, tap(devices, "Formaldehyde sensor")));  // 0.06 mg/m³: yellow
        Intent camera = tap(devices, "Camera");
        assertEquals(XiaoOuVideoActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(HomemateCloud.CAMERA_ID, camera.getStringExtra("UID"));
    }

    /**
     * On a short screen the last device's row lies below the list's end (which device is last
     * depends on what was added last): the start's click scrolls to it.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void aDeviceBelowTheListsEndIsScrolledToAndOpened() throws Exception {
        final ListView devices = SmartHomeTestSupport.smartHomeDevices();
        await(() -> devices.getAdapter().getCount() >= 3);
        int last = devices.getAdapter().getCount() - 1;
        String name = SmartHomeTestSupport.names(devices).get(last);
        assertTrue(last > devices.getLastVisiblePosition());
        View row = StartConsole.item(devices, last);
        assertEquals(name, ((TextView) row).getText().toString());
        devices.performItemClick(row, last, last);
        Intent opened = shadowOf((Activity) devices.getContext()).getNextStartedActivity();
        assertEquals(name, ((Device) opened.getSerializableExtra("device")).getDeviceName());
    }

    /** The views of the window that show {@code text}. */
    private static ArrayList<View> showing(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void theCoSensorsSettingsShowItsAlarmLevelAndAskBeforeDeleting() throws Exception {
        Activity co = Robolectric.buildActivity(Co_Activity.class, tap(SmartHomeTestSupport.smartHomeDevices(), "CO sensor")).setup().get();
        co.findViewById(R.id.setting).performClick();
        Activity setting = Robolectric.buildActivity(Co_Setting.class, shadowOf(co).getNextStartedActivity()).setup().get();
        assertEquals("健康", ((TextView) setting.findViewById(R.id.turn_image)).getText().toString());  // alarm level 2

        // a finger on the words 删除设备 reaches the view under it that takes taps
        View window = setting.getWindow().getDecorView();
        View words = showing(window, "删除设备").get(0);
        int[] at = new int[2];
        words.getLocationInWindow(at);
        float x = at[0] + words.getWidth() / 2f;
        float y = at[1] + words.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, showing(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "您确定删除该设备吗？").size());
    }
}
