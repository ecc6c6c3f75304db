package com.ra.elinker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.fragment.MySmartHomePager;
import com.ra.util.PrefrenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the smart-home tests share: the start's user with an indoor unit picked, waiting for answers. */
public final class SmartHomeTestSupport {
    private SmartHomeTestSupport() {
    }

    /**
     * Signs in as the start's user and picks the indoor unit the screens ask about: row 0 is unit 51,
     * which the smart-home cloud keeps; row 1 is unit 52, which it does not know.
     */
    public static void useUnit(int row) throws Exception {
        SignIn.asStartUser();
        SignIn.pickIndoorUnit(row);
    }

    /**
     * As useUnit, with the main screen opened and the services it starts running: commands go
     * through MainService and the call service to the indoor unit, whose replies come back.
     */
    public static void reachUnit(int row) throws Exception {
        Intent main = SignIn.asStartUser();
        SignIn.pickIndoorUnit(row);
        SignIn.openMain(main);
    }

    /**
     * Opens a device's screen as the smart-home pages do: the picked unit's areas, the area's
     * devices, the device named {@code deviceName}; gives the intent that starts its screen.
     */
    public static Intent fromArea(int area, String deviceName) throws Exception {
        SmartHomeQuYuActivity areas = Robolectric.buildActivity(SmartHomeQuYuActivity.class).setup().get();
        final ListView areaList = areas.findViewById(R.id.message_listView1);
        await(() -> areaList.getAdapter().getCount() > area);
        areaList.performItemClick(null, area, 0);
        SmartHomeControlActivity control = Robolectric.buildActivity(SmartHomeControlActivity.class,
                shadowOf(areas).getNextStartedActivity()).setup().get();
        ListView devices = control.findViewById(R.id.message_listView1);
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            TextView name = devices.getAdapter().getView(i, null, devices).findViewById(R.id.tv_name);
            if (deviceName.equals(name.getText().toString())) {
                devices.performItemClick(null, i, 0);
                return shadowOf(control).getNextStartedActivity();
            }
        }
        throw new AssertionError("no device " + deviceName);
    }

    /**
     * Signs in as the start's user (the main screen hands App the account, which the smart-home tab
     * signs in to homemate with) and opens the smart-home tab's page; gives its list of the family's
     * sensors and cameras.
     */
    public static ListView smartHomeDevices() throws Exception {
        Robolectric.buildActivity(Start_Main.class, SignIn.asStartUser()).setup();
        ListView devices = smartHomePage();
        // the page's sign-in to homemate saves the account's user id, then lists the devices again
        await(() -> !PrefrenceUtils.getStringUser_("MY_HOME_USERID", devices.getContext()).isEmpty());
        return devices;
    }

    /** The smart-home tab's page, opened now for the account signed in; gives its device list. */
    public static ListView smartHomePage() throws Exception {
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).create();
        MySmartHomePager page = new MySmartHomePager();
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        tab.start().resume().visible();
        final ListView devices = listIn(page.getView());
        await(() -> devices.getAdapter().getCount() > 0);
        return devices;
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

    /** The names the page's list shows. */
    public static List<String> names(ListView devices) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            names.add((String) devices.getAdapter().getItem(i));
        }
        return names;
    }

    /** Taps the device named {@code name} once it is listed; gives the intent of the screen it starts. */
    public static Intent tapDevice(ListView devices, String name) throws Exception {
        await(() -> names(devices).contains(name));
        devices.performItemClick(null, names(devices).indexOf(name), 0);
        return shadowOf((Activity) devices.getContext()).getNextStartedActivity();
    }

    /** Runs the main looper until {@code done} holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer in time");
        }
    }
}
