package com.ra.elinker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import standin.community.CommunityServer;
import standin.homemate.HomemateCloud;
import standin.video.VelravikCloudServer;

/**
 * The start command: runs the launcher activity under Robolectric with the community, smart-home
 * and camera cloud stand-ins,
 * and takes typed lines from standard input: show, click ID [ITEM], type ID TEXT, back, wait MS,
 * shot FILE.png, quit (or the input's end). Run by main() from ./start (see README, "Start"); not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartConsole {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private String lastToast;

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
        screens.push(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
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
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(300);
        }
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "show":
                show();
                break;
            case "click":
                View v = find(w[1]);
                if (w.length > 2 && v instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v;
                    int item = Integer.parseInt(w[2]);
                    list.performItemClick(list.getChildAt(item), item, item);
                } else {
                    v.performClick();
                }
                break;
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "back":
                screens.peek().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(w[1]));
                break;
            case "shot":
                shot(w[1]);
                break;
            default:
                System.out.println("! commands: show, click ID [ITEM], type ID TEXT, back, wait MS, shot FILE.png, quit");
        }
    }

    /**
     * Runs the main thread for a while, its clock following the real one (answers arrive over
     * HTTP, count-downs tick), and follows the screens started and finished.
     */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(screens.peek()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.push(Robolectric.buildActivity(cls, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("! " + next.getComponent().getClassName() + " is not in the build");
                }
            } else if (next != null) {
                System.out.println("(outside the app: " + next + ")");
            }
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                screens.pop();
            }
            if (screens.isEmpty()) {
                System.out.println("(the app has closed)");
                System.exit(0);
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("toast: " + toast);
            }
            lastToast = toast;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return screens.peek().getWindow().getDecorView();
    }

    private View find(String idName) {
        Activity top = screens.peek();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(idName, "id", "android");
        }
        View v = shown(root(), id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return v;
    }

    /** The view with the id that is on the screen (a hidden tab may hold the same id). */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() {
        Activity top = screens.peek();
        System.out.println("screen: " + top.getClass().getSimpleName()
                + (root() != top.getWindow().getDecorView() ? " (dialog)" : ""));
        print(root(), "  ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? idName(v) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "(" + ((EditText) v).getHint() + ")";
        }
        boolean control = v.isClickable() || v instanceof EditText || v instanceof AdapterView;
        if (!text.isEmpty() || (id != null && control)) {
            System.out.println(indent + (id == null ? "" : "[" + id + "] ")
                    + (control ? v.getClass().getSimpleName() + " " : "") + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            String inner = v instanceof AdapterView ? indent + "  #" : indent;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), v instanceof AdapterView ? inner + i + " " : indent);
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
