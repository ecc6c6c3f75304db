package com.fendetia.facesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.face.FaceCloudServer;

/** What the face tests share: the cloud stand-in, waiting on the network, camera frames. */
public final class FaceTestSupport {

    public static final String APP_ID = "demo-app";
    public static final String APP_SECRET = "demo-secret";

    private FaceTestSupport() {
    }

    /**
     * Starts the cloud stand-in with the demo app registered, and lets the screens use the camera
     * and the storage (mounted). The SDK's process-wide records start empty, as in a new process.
     */
    public static void startCloud() throws Exception {
        ReflectionHelpers.setStaticField(Cache.class, "instance", null);
        ReflectionHelpers.setStaticField(com.fendetia.facesdk.analytics.ExperientialAnalytics.class, "instance", null);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceCloudServer.start();
        FaceCloudServer.registerApp(APP_ID, APP_SECRET);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** Runs the main looper until the condition holds (network answers come through it). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A 640x480 NV21 frame: a dark room with a lit face-sized box, or an even grey wall. */
    public static byte[] frame(boolean face) {
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean lit = face && x >= 200 && x < 440 && y >= 120 && y < 400;
                nv21[y * 640 + x] = (byte) (!face ? 128 : lit ? 200 : 20);
            }
        }
        for (int i = 640 * 480; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    /** Gives the SDK the demo app's keys and waits for its app token and face libraries. */
    public static void initSdk() throws Exception {
        boolean[] ready = new boolean[1];
        SuperID.initFaceSDK(RuntimeEnvironment.getApplication(), APP_ID, APP_SECRET, done -> ready[0] = true, null);
        waitFor("the SDK's app token and libraries", () -> ready[0]);
    }

    /**
     * Opens the face screen for an action through SuperID, as a host would, and returns it shown;
     * the intent it was started with is in started[0].
     */
    public static org.robolectric.android.controller.ActivityController<com.fendetia.facesdk.aty.Aty_FaceDetect> openFaceScreen(
            int action, String phone, android.content.Intent[] started) {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SuperID.faceDetect(host, action, phone, null, null, 1);
        started[0] = shadowOf(host).getNextStartedActivityForResult().intent;
        return open(com.fendetia.facesdk.aty.Aty_FaceDetect.class, started[0]);
    }

    /** Starts the scan from the first guide and shows the camera one frame. */
    public static void scan(android.app.Activity screen, boolean face) throws Exception {
        click(screen, "btn_gstart");
        waitFor("the camera", () -> camera(screen) != null);
        showCamera(screen, frame(face));
    }

    /** Builds and shows a screen from the intent its caller started it with. */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(
            Class<T> screen, android.content.Intent intent) {
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup();
    }

    /** The view of a screen with the given id name (the SDK finds its views by name too). */
    public static android.view.View view(android.app.Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    public static void click(android.app.Activity screen, String id) {
        view(screen, id).performClick();
    }

    /** The camera the screen's face view opened, or null. */
    public static Camera camera(android.app.Activity screen) {
        Object faceView = ReflectionHelpers.getField(screen, "mFaceRegistView");
        Object preview = ReflectionHelpers.getField(faceView, "camera");
        return ReflectionHelpers.getField(preview, "camera");
    }

    /** Sends a frame to the preview callback of the camera the screen opened. */
    public static void showCamera(android.app.Activity screen, byte[] frame) {
        shadowOf(camera(screen)).invokePreviewCallback(frame);
    }

    public static String cached(android.content.Context context, String key) {
        return Cache.getCached(context, key);
    }
}
