/*
 * Runs a native liveness check on a gray frame together with 21 facial landmarks, and returns a
 * score and an integer result. The constructor creates the native state, reset forwards to native
 * reset, and finalize destroys the state.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.fendetia.facesdk.soloader.SoDownloadManager;

public class Liveness {

    static {
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    private long nativeHandle;

    public Liveness() {
        doInitResource();
    }

    public LiveResult livenessGray(Bitmap Gray, Point[] point) {
        if (!Gray.getConfig().equals(Bitmap.Config.ALPHA_8))
            return null;
        // Exactly 21 landmarks are required; any other count returns null, and so does a bitmap
        // that is not ALPHA_8.
        if (point.length != 21) {
            return null;
        }
        // Points are flattened into x,y pairs, so 21 points give 42 ints, with point i at indices
        // 2i and 2i+1.
        int point_x_y[] = new int[point.length * 2];

        for (int i = 0; i < point.length; i++) {
            point_x_y[i * 2] = point[i].x;
            point_x_y[i * 2 + 1] = point[i].y;
        }


        // In the native output, f[0] is the score and f[1] is the result, which is cast to int
        // (for example, 1.0f becomes 1).
        float f[] = doDetect(Gray, point_x_y);
        LiveResult l = new LiveResult();
        l.score = f[0];
        l.result = (int) f[1];

        return l;
    }

    public void reset() {
        Log.d("Liveness", "reset");
        doReset();
    }

    @Override
    protected void finalize() {
        Log.d("Liveness", "destory");
        doDestroy();
    }

    /**
     * This is an inner class, so each instance is tied to a Liveness object; only livenessGray
     * sets its package-private fields.
     */
    public class LiveResult {
        int result;
        float score;

        public int getResult() {
            return result;
        }

        public float getScore() {
            return score;
        }
    }

    ;

    private native boolean doInitResource();

    private native float[] doDetect(Bitmap mat, int Point[]);

    private native void doReset();

    private native void doDestroy();

}
