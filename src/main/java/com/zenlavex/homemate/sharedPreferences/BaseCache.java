package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;

import java.util.Map;

/**
 * The SDK's small caches, all in one SharedPreferences file, through the application's context.
 */
public class BaseCache {
    protected static final String PREFERENCE_NAME = "HomeMate_Cache";
    protected static Context context;

    private static SharedPreferences prefs() {
        if (context == null) {
            context = ViHomeApplication.getAppContext();
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key shared by all users of the phone.
     */
    protected static String getCommonKey(String key) {
        return "common_" + key;
    }

    protected static String getKey(String key) {
        return key;
    }

    protected static String getKey(String id, String key) {
        return key + "_" + id;
    }

    protected static String getString(String key) {
        return getString(key, null);
    }

    protected static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    protected static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    protected static int getInt(String key) {
        return getInt(key, 0);
    }

    protected static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    protected static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    protected static long getLong(String key) {
        return prefs().getLong(key, 0);
    }

    protected static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    protected static void clear(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Removes every key of the file that contains {@code part}.
     */
    protected static void removeContainKey(String preferenceName, String part) {
        prefs();
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().contains(part)) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}
