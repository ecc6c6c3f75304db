// Stand-in for the call service's logger (call service, not served here): writes to Android's log.
package com.yzxtcp.tools;

import android.util.Log;

public final class CustomLog {
    private static final String TAG = "yzx";

    private CustomLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
