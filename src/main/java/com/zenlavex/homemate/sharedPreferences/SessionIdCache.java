/*
 * Keeps the app's own session id under "OSessionId" and one session id per gateway under
 * "sessionId_" plus the gateway uid, all in "ViHome_SPF". Savers always use the application
 * context and return early with a log when it is null. Getters accept a context and fall back to
 * the application context when given null. Saves commit synchronously. Passing a null session id
 * to putString removes that entry, as SharedPreferences does for null strings.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.MyLogger;

/**
 * 保存服务器返回的sessionId
 */
public class SessionIdCache {
    private static final String TAG = SessionIdCache.class.getSimpleName();

    private static String getGatewaySessionIdKey(String uid) {
        // The uid is not checked, so a null uid reads and writes the literal key "sessionId_null".
        return "sessionId_" + uid;
    }

    /**
     * 保存服务器返回的sessionId
     *
     * @param sessionId 服务器返回的sessionId
     */
    public static void  saveOSessionId(String sessionId) {
        MyLogger.commLog().d("saveServerSessionId()");
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            MyLogger.commLog().e("saveServerSessionId()-context is null.");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
        editor.putString("OSessionId", sessionId);
        editor.commit();
    }

    /**
     * 保存服务器给网关的sessionId
     *
     * @param uid 网关uid
     * @param sessionId 服务器给网关的sessionId
     */
    public static void saveGatewaySessionId2(String uid, String sessionId) {
        MyLogger.commLog().d("saveGatewaySessionId()-uid=" + uid);
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            MyLogger.commLog().e("saveGatewaySessionId()-context is null.");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
        // Example: uid "gw1" stores under "sessionId_gw1", the same key getGatewaySessionId reads
        // back.
        editor.putString(SessionIdCache.getGatewaySessionIdKey(uid), sessionId);
        editor.commit();
    }

    /**
     * 获取服务器返回给app的sessionId
     *
     */
    public static String getOSessionId(Context context) {
        if(context == null) {
            context = ViHomeApplication.getAppContext();
        }
        String sessionId = null;
        // The context is still null only when the application context is unavailable too. The
        // method then logs and returns null.
        if (context == null) {
            MyLogger.commLog().e("context is null.");
        } else {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            sessionId = shared.getString("OSessionId", null);
        }
        return sessionId;
    }

    /**
     * 获取服务器返回给网关的sessionId
     *
     * @param context 上下文
     * @param uid 网关uid
     * @return 网关的sessionId
     */
    public static String getGatewaySessionId(Context context, String uid) {
        if(context == null) {
            context = ViHomeApplication.getAppContext();
        }
        String sessionId = null;
        // Returns null early with a log, so no preferences lookup happens without a context.
        if (context == null) {
            MyLogger.commLog().e("saveServerSessionId()-context is null.");
            return null;
        }
        SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
        sessionId = shared.getString(SessionIdCache.getGatewaySessionIdKey(uid), null);
        return sessionId;
    }

}
