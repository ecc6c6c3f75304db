/*
 * Stores, per gateway uid, whether that gateway is reached locally or remotely, as an int in the
 * "ViHome_SPF" preferences file under a key built by the inherited getKey. isLocalMode treats mode
 * 0 as local. Mode 1 is the default whenever nothing is stored or the arguments are unusable.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.GatewaySocketModeCache;

/**
 * 保存网关采用的是远程还是局域网连接.
 */
public class SocketModePrefs extends GatewaySocketModeCache {

    /**
     * Returns 1 without reading preferences when the context is null or the uid is empty, and logs
     * the bad arguments.
     */
    public static int getSocketMode(Context appContext, String uid) {
        int mode = 1;
        if (appContext == null || StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("context:" + appContext + ",uid:" + uid + ",mode:" +
                    mode);
        } else {
            synchronized ("ViHome_SPF") {
                SharedPreferences preferences = appContext.getSharedPreferences
                        ("ViHome_SPF", Context.MODE_PRIVATE);
                mode = preferences.getInt(getKey(uid), 1);
            }
        }
        return mode;
    }

    public static void setSocketMode(Context appContext, String uid, int mode) {
        // Falls back to the application context, so callers without a context can still save.
        if (appContext == null) {
            appContext = ViHomeApplication.getContext();
        }
        if (appContext == null || StringUtil.isEmpty(uid)) {
            return;
        }
        MyLogger.commLog().d("Set " + uid + " socketMode to " + mode);
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        synchronized ("ViHome_SPF") {
            preferences = appContext.getSharedPreferences("ViHome_SPF",
                    Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putInt(getKey(uid), mode);
            // apply updates the in-memory value at once, so getSocketMode sees it immediately, but
            // it writes to disk asynchronously.
            editor.apply();
        }
    }

    /**
     * Only an explicitly stored 0 yields true. A missing entry reads as 1, so an unknown gateway
     * counts as remote.
     */
    public static boolean isLocalMode(Context appContext, String uid) {
        return appContext != null && !StringUtil.isEmpty(uid) && getSocketMode(appContext,
                uid) == 0;
    }
}
