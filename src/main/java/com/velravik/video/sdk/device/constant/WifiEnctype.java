/*
 * Maps Wi-Fi security schemes to numeric codes and back. getEnctype(String) classifies a
 * capabilities string by substring checks, getEnctype(int) reverses getNum, and toString gives the
 * scheme text.
 */
package com.velravik.video.sdk.device.constant;

/**
 * WIFI加密方式
 */
public enum WifiEnctype {

	INVALID(0),

	/** 无密码 */
	NONE(1),

	/** WEP加密 */
	WEP(2),

	/** WPA-TKIP */
	WPA_TKIP(3),

	/** WPA-AES */
	WPA_AES(4),

	/** WPA2-TKIP */
	WPA2_TKIP(5),

	/** WPA2-AES */
	WPA2_AES(6);

	private int num;

	private WifiEnctype(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	/**
	 * 根据加密方案字段解析加密方式。ScanResult中有该字段
	 * 
	 * @param capabilities
	 * @return
	 */
	public static WifiEnctype getEnctype(String capabilities) {
		// A null string falls back to WPA2_AES, not NONE.
		if (capabilities == null)
			return WPA2_AES;
		capabilities = capabilities.toUpperCase();
		// Order matters: the exact WPA2 forms are checked before the bare "WPA2" and "WPA"
		// fallbacks. Mixed TKIP+CCMP counts as AES, so "[WPA2-PSK-TKIP+CCMP]" hits this branch and
		// gives WPA2_AES before the TKIP-only test can match it.
		if (capabilities.contains("WPA2-PSK-CCMP")
				|| capabilities.contains("WPA2-PSK-TKIP+CCMP")
				|| capabilities.contains("WPA2-PSK-CCMP+TKIP")) {
			return WPA2_AES;
		} else if (capabilities.contains("WPA2-PSK-TKIP")) {
			return WPA2_TKIP;
		} else if (capabilities.contains("WPA2")) {
			return WPA2_AES;
		} else if (capabilities.contains("WPA-PSK-CCMP")
				|| capabilities.contains("WPA-PSK-TKIP+CCMP")
				|| capabilities.contains("WPA-PSK-CCMP+TKIP")) {
			return WPA_AES;
		} else if (capabilities.contains("WPA-PSK-TKIP")) {
			return WPA_TKIP;
		} else if (capabilities.contains("WPA")) {
			return WPA_AES;
		} else if (capabilities.contains("WEP")) {
			return WEP;
		}
		// Anything without WPA or WEP, including an empty string, is treated as open.
		return NONE;
	}

	/**
	 * 根据加密方案编号（getNum()方法的值）来获取加密方式
	 * 
	 * @param enctype
	 * @return
	 */
	public static WifiEnctype getEnctype(int enctype) {
		// Codes 0 and 1, and any unknown value, all fall through to NONE, so INVALID is never
		// returned here.
		if (enctype == WifiEnctype.WPA2_AES.getNum()) {
			return WPA2_AES;
		}
		else if(enctype == WifiEnctype.WPA2_TKIP.getNum()) {
			return WPA2_TKIP;
		}
		else if(enctype == WifiEnctype.WPA_AES.getNum()) {
			return WPA_AES;
		}
		else if(enctype == WifiEnctype.WPA_TKIP.getNum()) {
			return WPA_TKIP;
		}
		else if(enctype == WifiEnctype.WEP.getNum()) {
			return WEP;
		}
		
		return NONE;
	}

	@Override
	public String toString() {

		// NONE and INVALID both render as an empty string; the others mirror the substrings
		// getEnctype(String) looks for.
		switch (this) {
		case INVALID:
			return "";
		case NONE:
			return "";
		case WEP:
			return "WEP";
		case WPA_TKIP:
			return "WPA-PSK-TKIP";
		case WPA_AES:
			return "WPA-PSK-CCMP";
		case WPA2_TKIP:
			return "WPA2-PSK-TKIP";
		case WPA2_AES:
			return "WPA2-PSK-CCMP";
		}

		return "";
	}
}
