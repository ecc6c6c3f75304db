/*
 * Records each device's online flag as a boolean in "ViHome_SPF" under the uid followed by
 * "_online". setOnline and setOffline both route through saveOnlineStatus, which logs every call
 * but writes only when there is a context and a non-empty uid.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 缓存设备的在线状态.
 */
public class OnlineStatusCache {
	private final static String TAG = OnlineStatusCache.class.getSimpleName();

	private static String getOnlineKey(String uid) {
		return  uid + "_online";
	}

	/**
	 * 保存设置为在线状态.
	 * @param context
	 * @param newUid 设备uid
	 */
	public static void setOnline(Context context, String newUid) {
		saveOnlineStatus(context, newUid, true);
	}

	/**
	 * @param context
	 * @param newUid 设备uid
	 */
	private static void saveOnlineStatus(Context context, String newUid, boolean online) {
		MyLogger.commLog().d("setOnline()-" + newUid + " isOnline:" + online);
		if(context != null
				&& !StringUtil.isEmpty(newUid)) {
			// Mode 0 equals MODE_PRIVATE. commit blocks until the flag is written, e.g. marking
			// uid "abc" offline stores abc_online=false.
			SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
			editor.putBoolean(getOnlineKey(newUid), online);
			editor.commit();
		}
	}

    /**
     * 保存设置为离线状态
     *
     * @param context
     * @param uid 设备uid
     */
    public static void setOffline(Context context, String uid) {
        saveOnlineStatus(context, uid, false);
    }
}
