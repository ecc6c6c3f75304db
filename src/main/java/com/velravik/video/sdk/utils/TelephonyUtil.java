/*
 * Builds a device identifier from the first usable source in this order: ANDROID_ID joined with
 * Build.SERIAL, the Wi-Fi MAC, the telephony device id, and finally an MD5 hash of Build fields.
 * The other methods report brand plus model, whether a SIM with identifiers is present, and the
 * SIM operator name.
 */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephonyUtil {
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			String android_id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID); /* android_id */
			String serialno = Build.SERIAL; /* serial No */
			// String concatenation turns a null part into the text "null", so id is non-empty
			// whenever no exception is thrown. The later sources are tried only after an exception
			// here.
			id = android_id + serialno;
			if (!TextUtils.isEmpty(id)) {
				return id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			if (wifiInfo != null) {
				String mac = wifiInfo.getMacAddress();/* wifi mac */
				id = mac;
				if (!TextUtils.isEmpty(id)) {
					return id;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId(); /* imei */
			id = imei;
			// An id containing a run of ten zeros is rejected along with an empty one.
			if (!TextUtils.isEmpty(id) && !id.contains("0000000000")) {
				return id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is reached whenever the three sources above fail. The hash depends only on these
		// Build fields, so it is the same on every call for a given build.
		String sbBuffer = Build.BOARD + Build.BOOTLOADER + Build.BRAND
				+ Build.CPU_ABI + Build.CPU_ABI2
				+ Build.DEVICE + Build.DISPLAY + Build.FINGERPRINT
				+ Build.HARDWARE + Build.HOST + Build.ID + Build.MANUFACTURER
				+ Build.MODEL + Build.PRODUCT + Build.RADIO + Build.SERIAL
				+ Build.TAGS + Build.TYPE + Build.UNKNOWN + Build.USER;
		id = MD5Util.MD5Hash(sbBuffer);
		return id;
	}

	public static String getModel() {
		StringBuffer sb = new StringBuffer();
		sb.append(android.os.Build.BRAND).append(" ").append(
				android.os.Build.MODEL);
		return sb.toString();
	}
	
	public static boolean hasSimCard(Context context){
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Only states above SIM_STATE_ABSENT are examined. Even then, a SIM counts only if its
			// serial number or subscriber id is non-empty. Any exception gives false.
			if (tm.getSimState() > TelephonyManager.SIM_STATE_ABSENT) {
				String hasSimSerialNumber = tm.getSimSerialNumber();
				String hasSimSubscriberId = tm.getSubscriberId();
				if (TextUtils.isEmpty(hasSimSerialNumber) && TextUtils.isEmpty(hasSimSubscriberId)) {
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public static String getSimOperatorName(Context context){
		// A null context gives an empty string instead of throwing.
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getSimOperatorName();
		}else {
			return "";
		}
	}
}
