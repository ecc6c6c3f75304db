/*
 * Records the moment the app goes to the background as whole seconds in a private preferences
 * file, and reads it back. The save and the read both lock on the same constant string, so in this
 * process a save and a read never interleave.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.util.MyLogger;

/**
 * 应用进入后台时间持久化工具类
 */
public class BackgroundTimePrefs {
    private static final String TAG = BackgroundTimePrefs.class.getSimpleName();
    private static final String HOME_MATE_BACKGROUND_TIME = "HomeMateBackgroundTime";
    private static final String BACKGROUND_TIME_KEY = "HomeMateBackgroundTime_KEY";

    /**
     * Stores the current time truncated to whole seconds, so 1700000000999 ms becomes 1700000000.
     * commit writes synchronously, so a read straight after sees the value. A null context does
     * nothing beyond the log line.
     */
    public static void saveStartBackgroundTime2(Context context) {
        MyLogger.commLog().d("saveStartBackgroundTime()");
        if (context == null) {
            return;
        }
        SharedPreferences preferences;
        synchronized (HOME_MATE_BACKGROUND_TIME) {
            preferences = context.getSharedPreferences(BACKGROUND_TIME_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            long timeMillis = System.currentTimeMillis();
            long timeSeconds = timeMillis / 1000;
            editor.putLong(HOME_MATE_BACKGROUND_TIME, timeSeconds);
            editor.commit();
        }
    }

    /**
     * 获取应用进入后台时间，单位秒
     */
    public static long getStartBackgroundTime(Context context) {
        // With no context, or when nothing has been saved yet, the current time in seconds is
        // returned, so its difference from now is zero.
        if (context == null) {
            return System.currentTimeMillis() / 1000;
        }
        long timeSeconds;
        SharedPreferences preferences;
        synchronized (HOME_MATE_BACKGROUND_TIME) {
            preferences = context.getSharedPreferences(BACKGROUND_TIME_KEY, Context.MODE_PRIVATE);
            timeSeconds = preferences.getLong(HOME_MATE_BACKGROUND_TIME,
                    (System.currentTimeMillis() / 1000));
        }
        return timeSeconds;
    }
}
