/*
 * Reads the current Wi-Fi connection from WifiManager, giving the access point's BSSID or the SSID
 * with its surrounding quotes stripped. Both getters return null when the context, the manager or
 * the connection info is missing.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 无线工具类
 */
public class WifiUtil {

	/**
	 * 获取连接的Wifi的mac地址
	 */
	public static String getWifiMAC(Context context) {
		if (context != null) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					// The value returned as the "mac" is the BSSID, the access point's hardware
					// address, not this device's address.
					String mac = wifiInfo.getBSSID();
					MyLogger.kLog().d(wifiInfo.getSSID()+"'s mac is "+mac);
					return mac;
				}
			}
		}
		return null;
	}

	/**
	 * 获取连接的Wifi的ssid
	 */
	public static String getWifiSSID(Context context) {
		String ssid = null;
		if (context != null) {
			try {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager != null) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiInfo != null) {
						ssid = wifiInfo.getSSID();
						if (!StringUtil.isEmpty(ssid)) {
							// 有双引号若不去掉不能直接登陆Wifi成功
							ssid = removeDoubleQuotes(ssid);
						}
					}
				}
			} catch (Exception e) {
				// An exception is printed and the method returns whatever ssid held at that point,
				// which may be null.
				e.printStackTrace();
			}
		}
		return ssid;
	}

	public static String removeDoubleQuotes(String string) {
		if (string == null)
			return null;

		final int length = string.length();
		// Only one pair is stripped, and only when both ends are quotes: "\"home\"" becomes
		// "home", "\"home" is unchanged, and a lone "\"" of length 1 is kept.
		if ((length > 1) && (string.charAt(0) == '\"')
				&& (string.charAt(length - 1) == '\"')) {
			string = string.substring(1, length - 1);
		}

		return string;
	}
}
