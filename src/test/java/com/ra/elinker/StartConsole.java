package com.ra.elinker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zenlavex.homemate.ap.ApConstant;

import standin.community.CommunityServer;
import standin.homemate.ApDevice;
import standin.homemate.HomemateCloud;
import standin.video.VelravikCloudServer;

/**
 * The start command: runs the launcher activity under Robolectric with the community, smart-home
 * and camera cloud stand-ins,
 * and takes typed lines from standard input: show, click ID [N] (a list's item, a Spinner's, a
 * slider's value, else the Nth view with that id or text), hold ID [N], type ID TEXT,
 * allow, pick FILE, back, wait MS, shot FILE.png, quit (or the input's end); an ID may also be the
 * text or hint a view shows. It creates the services the app starts and is the phone's Wi-Fi. Run by main() from ./start
 * (see README, "Start"); not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartConsole.PhoneService.class)
public class StartConsole {
    private final Deque<Activity> screens = new ArrayDeque<>();
    /** Each screen's life: the top one runs, those below it are stopped, a finished one is destroyed. */
    private final Map<Activity, ActivityController<? extends Activity>> lives = new HashMap<>();
    private Activity resumed;
    /** How many of the toasts shown are printed already. */
    private int toastsSeen;
    /** How each screen was started (its request code, for the result it gives back). */
    private final Map<Activity, ShadowActivity.IntentForResult> started = new HashMap<>();
    /** The app's last request outside the app (a picture, a page) and the screen that made it. */
    private ShadowActivity.IntentForResult outside;
    private Activity asker;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private WifiManager wifi;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        CommunityServer.start();
        HomemateCloud.start();
        VelravikCloudServer.start();
        wifi();
        open(Robolectric.buildActivity(WelcomeActivity.class));
        settle(300);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            System.out.println("> " + line);
            try {
                command(line.split(" ", 3));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(300);
        }
        stopServices();
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "show":
                show();
                break;
            case "click":
                View v = find(w[1]);
                if (w.length > 2 && v instanceof Spinner) {
                    ((Spinner) v).setSelection(Integer.parseInt(w[2]));
                } else if (w.length > 2 && v instanceof AbsSeekBar) {
                    drag((AbsSeekBar) v, Float.parseFloat(w[2]));
                } else if (w.length > 2 && v instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v;
                    int item = Integer.parseInt(w[2]);
                    list.performItemClick(item(list, item), item, item);
                } else {
                    // the rows a form adds in code carry the same ids: N picks the Nth of them
                    tap(w.length > 2 ? find(w[1], Integer.parseInt(w[2])) : v);
                }
                break;
            case "hold":
                View h = find(w[1]);
                if (w.length > 2 && h instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) h;
                    int item = Integer.parseInt(w[2]);
                    list.getOnItemLongClickListener().onItemLongClick(list, item(list, item), item, item);
                } else {
                    h.performLongClick();
                }
                break;
            case "allow":
                Activity top = screens.peek();
                ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                if (asked == null) {
                    throw new IllegalStateException("this screen asked for nothing");
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // PERMISSION_GRANTED is 0
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                break;
            case "pick":
                pick(new File(w[1]));
                break;
            case "type":
                ((EditText) field(find(w[1]))).setText(w.length > 2 ? w[2] : "");
                break;
            case "back":
                View window = root();
                if (window == screens.peek().getWindow().getDecorView()) {
                    screens.peek().onBackPressed();
                } else {
                    // the open dialog or popup takes the key first, as on the phone
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                settle(Long.parseLong(w[1]));
                break;
            case "shot":
                shot(w[1]);
                break;
            default:
                System.out.println("! commands: show, click ID [ITEM], hold ID [ITEM], type ID TEXT, allow, pick FILE, back, wait MS, shot FILE.png, quit");
        }
    }

    /** The row of item N of the list, scrolled onto the screen first when it lies beyond it. */
    public static View item(AdapterView<?> list, int item) {
        if (item < list.getFirstVisiblePosition() || item > list.getLastVisiblePosition()) {
            list.setSelection(item);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));  // the list is laid out again
        }
        return list.getChildAt(item - list.getFirstVisiblePosition());
    }

    /** Drags the bar's thumb from where it is to N (a rating bar's N stars), as a finger does. */
    public static void drag(AbsSeekBar bar, float n) {
        int to = bar instanceof RatingBar ? Math.round(n * bar.getMax() / ((RatingBar) bar).getNumStars()) : (int) n;
        float y = bar.getHeight() / 2f;
        // the bar adds this to where a finger is (a rating bar 0.6, so that a star's edge rounds up)
        float offset = ReflectionHelpers.getField(bar, "mTouchProgressOffset");
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(bar, bar.getProgress() - offset), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x(bar, to - offset), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x(bar, to - offset), y, 0));
    }

    /** Where on the bar a finger stands for that progress. */
    private static float x(AbsSeekBar bar, float progress) {
        return bar.getPaddingLeft() + (progress - bar.getMin()) / (bar.getMax() - bar.getMin())
                * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
    }

    /**
     * Destroys the screen and, as Android does, unregisters the receivers it left registered.
     * Robolectric gives every screen the application's context, so a receiver is known as the
     * screen's by the object it is written in: the screen, or a fragment on it.
     */
    public static void destroy(ActivityController<? extends Activity> life) {
        Set<BroadcastReceiver> its = new LinkedHashSet<>();
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            Object owner = registered.broadcastReceiver;
            for (int i = 0; i < 3 && owner != null && !(owner instanceof Activity); i++) {
                owner = owner instanceof Fragment ? ((Fragment) owner).getActivity() : outer(owner);
            }
            if (owner == life.get()) {
                its.add(registered.broadcastReceiver);
            }
        }
        life.destroy();
        for (ShadowApplication.Wrapper left : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (its.remove(left.broadcastReceiver)) {
                life.get().unregisterReceiver(left.broadcastReceiver);
            }
        }
    }

    /** The object an inner class's instance belongs to, or null. */
    private static Object outer(Object inner) {
        try {
            Field field = inner.getClass().getDeclaredField("this$0");
            field.setAccessible(true);
            return field.get(inner);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Taps a view: the tap goes to the nearest one that takes taps, or to the list item it is in. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int item = list.getPositionForView(v);
                list.performItemClick(v, item, item);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Answers the app's last request outside the app (gallery, camera) with the picture. */
    private void pick(File picture) throws Exception {
        if (outside == null) {
            throw new IllegalStateException("the app asked for nothing outside it");
        }
        Intent answer = new Intent();
        Uri out = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            try (OutputStream to = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                    : asker.getContentResolver().openOutputStream(out)) {
                Files.copy(picture.toPath(), to);
            }
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.intent.getAction())) {
            answer.putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
        } else {
            answer.setData(Uri.fromFile(picture.getAbsoluteFile()));
        }
        shadowOf(asker).receiveResult(outside.intent, Activity.RESULT_OK, answer);
        outside = null;
    }

    /**
     * Runs the main thread for a while, its clock following the real one (answers arrive over
     * HTTP, count-downs tick), and follows the screens started and finished (handing their
     * results back) and the services started and stopped.
     */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ShadowActivity.IntentForResult next = shadowOf(screens.peek()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity below = screens.peek();
                    lives.get(below).pause();
                    started.put(open(Robolectric.buildActivity(cls, next.intent)), next);
                    lives.get(below).stop();
                } catch (ClassNotFoundException e) {
                    System.out.println("! " + next.intent.getComponent().getClassName() + " is not in the build");
                }
            } else if (next != null) {
                System.out.println("(outside the app: " + next.intent + ")");
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {  // allow answers that
                    outside = next;
                    asker = screens.peek();
                }
            }
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                Activity done = screens.pop();
                ActivityController<? extends Activity> life = lives.remove(done);
                if (done == resumed) {
                    life.pause().stop();
                }
                destroy(life);
                ShadowActivity.IntentForResult request = started.remove(done);
                if (request != null && request.requestCode >= 0 && !screens.isEmpty()) {
                    shadowOf(screens.peek()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            if (!screens.isEmpty() && screens.peek() != resumed) {
                resumed = screens.peek();
                lives.get(resumed).restart().resume();
            }
            if (screens.isEmpty()) {
                System.out.println("(the app has closed)");
                stopServices();
                System.exit(0);
            }
            services();
            Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
            if (enabled != null && enabled.first != wifi.getConnectionInfo().getNetworkId()) {
                join(enabled.first);
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text");
                if (text != null) {
                    System.out.println("toast: " + text);
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Starts the screen on top of the others. */
    private Activity open(ActivityController<? extends Activity> life) {
        Activity screen = life.setup().get();
        lives.put(screen, life);
        screens.push(screen);
        resumed = screen;
        return screen;
    }

    /** Creates and starts each service the app starts, and destroys each one it stops. */
    private void services() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                }
                services.get(name).withIntent(intent).startCommand(0, 1);
            } catch (Exception e) {
                System.out.println("! service " + name + ": " + e);
            }
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = intent.getComponent() == null ? null
                    : services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** The phone's services: as on Android, a foreground start with id 0 asks for no notification. */
    @Implements(Service.class)
    public static class PhoneService extends ShadowService {
        @Override
        @Implementation
        protected void startForeground(int id, Notification notification) throws Exception {
            if (id != 0) {
                super.startForeground(id, notification);
            }
        }
    }

    private void stopServices() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    /**
     * The phone's Wi-Fi: joined to the home network, it sees the hot-spot of a device in its AP
     * set-up mode (the ApDevice stand-in); the gateway of the network joined is this machine.
     */
    private void wifi() throws Exception {
        ApDevice.start();
        wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeWifi", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 2437),
                ShadowScanResult.newInstance(ApConstant.AP_OTHER_DEFAULT_SSID + "_" + ApDevice.MAC.substring(8),
                        "02:00:00:00:00:02", "[ESS]", -50, 2412)));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;  // 127.0.0.1, its first byte lowest
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"HomeWifi\"";
        join(wifi.addNetwork(home));
    }

    /** Joins the network the app enabled, and tells the app the network changed. */
    private void join(int network) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(shadowOf(wifi).getWifiConfiguration(network).SSID.replace("\"", ""));
        shadowOf(info).setNetworkId(network);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The topmost window: the shown screen's last open dialog or popup, else the screen. */
    private View root() {
        Activity top = screens.peek();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window != top.getWindow().getDecorView() && window.getVisibility() == View.VISIBLE
                    && owner(window.getContext()) == top) {
                return window;
            }
        }
        return top.getWindow().getDecorView();
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private View find(String idName) {
        return find(idName, 0);
    }

    /** The Nth shown view (from 0) with the id, or where none has it, that shows the text or hint. */
    private View find(String idName, int n) {
        Activity top = screens.peek();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(idName, "id", "android");
        }
        List<View> shown = shown(root(), new ArrayList<View>());
        List<View> found = new ArrayList<>();
        for (View v : shown) {
            if (id != 0 && v.getId() == id) {
                found.add(v);
            }
        }
        if (found.isEmpty()) {
            for (View v : shown) {
                if (v instanceof TextView && (idName.equals(((TextView) v).getText().toString().trim())
                        || idName.equals(String.valueOf(((TextView) v).getHint())))) {
                    found.add(v);
                }
            }
        }
        if (found.size() <= n) {
            throw new IllegalArgumentException("no view " + idName + (n > 0 ? " " + n : "") + " on this screen");
        }
        return found.get(n);
    }

    /** The field a label names: the first text field from the label on. */
    private View field(View label) {
        List<View> views = shown(root(), new ArrayList<View>());
        for (int i = views.indexOf(label); ; i++) {
            if (views.get(i) instanceof EditText) {
                return views.get(i);
            }
        }
    }

    /** The views on the screen, in order (a hidden tab may hold the same ids). */
    private static List<View> shown(View v, List<View> views) {
        if (v.getVisibility() == View.VISIBLE) {
            views.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), views);
            }
        }
        return views;
    }

    private void show() {
        Activity top = screens.peek();
        View root = root();
        System.out.println("screen: " + top.getClass().getSimpleName() + (root == top.getWindow().getDecorView() ? ""
                : root.getClass().getSimpleName().startsWith("Popup") ? " (popup)" : " (dialog)"));
        print(root, "  ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? idName(v) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim()
                : v instanceof RatingBar ? ((RatingBar) v).getRating() + "★"
                : v instanceof AbsSeekBar ? String.valueOf(((AbsSeekBar) v).getProgress()) : "";
        if (v instanceof TextView && text.isEmpty() && ((TextView) v).getHint() != null) {
            text = "(" + ((TextView) v).getHint() + ")";
        }
        boolean control = v.isClickable() || v instanceof EditText || v instanceof AdapterView || v instanceof AbsSeekBar;
        if (!text.isEmpty() || (id != null && control) || v instanceof EditText) {
            System.out.println(indent + (id == null ? "" : "[" + id + "] ")
                    + (control ? v.getClass().getSimpleName() + " " : "") + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            String inner = v instanceof AdapterView ? indent + "  #" : indent;
            int first = v instanceof AdapterView ? ((AdapterView<?>) v).getFirstVisiblePosition() : 0;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), v instanceof AdapterView ? inner + (first + i) + " " : indent);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void shot(String file) throws Exception {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
