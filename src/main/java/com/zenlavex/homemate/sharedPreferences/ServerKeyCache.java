/*
 * Stores server keys per uid or session id in the "sharedpreferences_key" file under "key_" plus
 * the id. Reads, saves and the full clear all synchronize on the same literal, so within these
 * methods a save cannot interleave with a clear. The clear uses apply and returns before the disk
 * write, whereas saves use commit. A missing context or id is logged on reads and makes them
 * return null. Saves skip an empty id or key without logging.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

public class ServerKeyCache {
    private static final String TAG = ServerKeyCache.class.getSimpleName();

    public static String getServerKey(Context context, String uidOrSessionId) {
        if (context == null) {
            MyLogger.commLog().e("error.context = null");
        } else if (!TextUtils.isEmpty(uidOrSessionId)) {
            // Locks on an interned string literal, so every code path in the process that
            // synchronizes on "zenlavexServerKey" shares this lock.
            synchronized ("zenlavexServerKey") {
                SharedPreferences preferences = context.getSharedPreferences("sharedpreferences_key", 0);
                return preferences.getString(getServerKeyStorageKey(uidOrSessionId), null);
            }
        } else {
            MyLogger.commLog().e("error.uidOrSessionId = null");
        }
        return null;
    }

    private static String getServerKeyStorageKey(String uidOrSessionId) {
        return "key_" + uidOrSessionId;
    }

    /**
     * 清除服务器密钥
     */
    public static void clearServerKeys(Context context) {
        synchronized ("zenlavexServerKey") {
            // Drops every stored key at once, for uids and session ids alike.
            SharedPreferences.Editor edit = context.getSharedPreferences("sharedpreferences_key", 0).edit();
            edit.clear();
            edit.apply();//后台执行
        }
    }

    /**
     * 保存服务器密钥
     */
    public static void saveServerKey(Context context, String uidOrSessionId, String key) {
        // Logs the id on every call, before the input checks run.
        MyLogger.kLog().i("uidOrSessionId=" + uidOrSessionId);
        if (context != null && !StringUtil.isEmpty(uidOrSessionId) && !StringUtil.isEmpty(key)) {
            synchronized ("zenlavexServerKey") {
                SharedPreferences.Editor editor = context.getSharedPreferences("sharedpreferences_key", 0).edit();
                editor.putString(getServerKeyStorageKey(uidOrSessionId), key);
                editor.commit();
            }
        }
    }

}
