/*
 * Wraps android.util.Log so that messages are written only in debug builds; each level (v, d, i,
 * w, e) has one overload taking a caller tag and one that falls back to the class-wide TAG, and
 * every method checks isDebugMode before forwarding.
 */
package com.ra.util;

import android.util.Log;

import com.ra.elinker.BuildConfig;

/**
 * Log 日志打印类，debug模式下打印日志，否则不打印
 */
public class LogUtil {
	private final static String TAG = "TAg";
	/**
	 * Read from BuildConfig.DEBUG once, at class initialization, so in release builds every method
	 * returns without logging.
	 */
	private static boolean isDebugMode = BuildConfig.DEBUG;

	public static void v(String tag, String mess) {
		if (isDebugMode) {
			Log.v(tag, mess);
		}
	}

	public static void d(String tag, String mess) {
		if (isDebugMode) {
			Log.d(tag, mess);
		}
	}

	public static void i(String tag, String mess) {
		if (isDebugMode) {
			Log.i(tag, mess);
		}
	}

	public static void w(String tag, String mess) {
		if (isDebugMode) {
			Log.w(tag, mess);
		}
	}

	public static void e(String tag, String mess) {
		if (isDebugMode) {
			Log.e(tag, mess);
		}
	}

	public static void v(String mess) {
		if (isDebugMode) {
			Log.v(TAG, mess);
		}
	}

	public static void d(String mess) {
		if (isDebugMode) {
			Log.d(TAG, mess);
		}
	}

	public static void i(String mess) {
		if (isDebugMode) {
			Log.i(TAG, mess);
		}
	}

	public static void w(String mess) {
		if (isDebugMode) {
			Log.w(TAG, mess);
		}
	}

	public static void e(String mess) {
		if (isDebugMode) {
			Log.e(TAG, mess);
		}
	}

}
