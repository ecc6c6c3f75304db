package com.ra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's saved values (one preferences file). getStringUser answers "0" for a key
 * never saved (the screens test "0" for "not signed in"), getStringUser_ answers "".
 * put/get keep typed values, the type given by the value or the default.
 */
public class PrefrenceUtils {
    private static final String FILE = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUser(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getStringUser(String key, Context context) {
        return prefs(context).getString(key, "0");
    }

    public static String getStringUser_(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
