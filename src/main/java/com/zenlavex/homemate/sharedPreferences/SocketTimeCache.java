/*
 * Records a millisecond timestamp per host in "HomeMate_Socket_Cache" under "SOCKET_TIME_HOST_"
 * plus the host. saveSocketTime stamps the current wall-clock time and delegates to
 * saveSocketTimeAt. Reads and writes both lock the interned "lock" literal, which is shared with
 * any other code locking that same literal. -1 means no time is known: it is returned when the
 * context or host is missing or nothing was saved.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 保存socket连接时间
 */
public class SocketTimeCache {

    /**
     * 以本地当前时间作为host的socket时间保存
     *
     * @param host ip
     */
    public static void saveSocketTime(String host) {
        saveSocketTimeAt(host, System.currentTimeMillis());
    }

    /**
     * 保存时间
     *
     * @param host ip
     * @param time 需要保存的时间
     */
    public static void saveSocketTimeAt(String host, long time) {
        Context context = ViHomeApplication.getAppContext();
        if (context != null && !StringUtil.isEmpty(host)) {
            try {
                synchronized ("lock") {
                    SharedPreferences sp = context.getSharedPreferences("HomeMate_Socket_Cache", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong(getSocketTimeKey(host), time);
                    // commit runs inside the lock, so a concurrent getSocketTime waits until the
                    // write finishes. Exceptions are printed and swallowed.
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getSocketTime(String host) {
        Context context = ViHomeApplication.getAppContext();
        if (context != null && !StringUtil.isEmpty(host)) {
            synchronized ("lock") {
                SharedPreferences shared = context.getSharedPreferences("HomeMate_Socket_Cache", Context.MODE_PRIVATE);
                return shared.getLong(getSocketTimeKey(host), -1);
            }
        }
        return -1;
    }

    /**
     * socket保存时间的key
     *
     * @param host ip
     * @return 保存的key
     */
    private static String getSocketTimeKey(String host) {
        return "SOCKET_TIME_HOST_" + host;
    }

}
