/*
 * Stores and reads cloud account credentials through one shared preferences file, using the
 * context returned by Velravik.getContext().
 */
package com.velravik.video.sdk.utils;

import android.content.SharedPreferences;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;

/**
 * Keeps the cloud account username and password in the "VelravikCloud_Cache_" preferences file, in
 * private mode 0.
 */
public class CacheUtil {

	/**
	 * Reads both fields from the session; a null session throws NullPointerException.
	 */
	public static void saveCloudAccInfo(Session session) {
		saveAccInfo(session.getUsername(), session.getPassword());
	}

	public static void saveCloudAccInfo(String userName, String passWord) {
		saveAccInfo(userName, passWord);
	}

	/**
	 * Returns null when no username has been saved; the password getter below behaves the same
	 * way.
	 */
	public static String getCacheCloudAccName() {
		return Velravik.getContext().getSharedPreferences("VelravikCloud_Cache_", 0).getString("username",
				null);
	}

	public static String getCacheCloudAccPsw() {
		return Velravik.getContext().getSharedPreferences("VelravikCloud_Cache_", 0).getString("password",
				null);
	}

	private static void saveAccInfo(String userName, String passWord) {
		SharedPreferences pref = Velravik.getContext().getSharedPreferences("VelravikCloud_Cache_", 0);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("username", userName);
		edit.putString("password", passWord);
		// Both keys go in one commit, so they are written together. commit writes synchronously,
		// and its boolean result is not checked here.
		edit.commit();
	}

}
