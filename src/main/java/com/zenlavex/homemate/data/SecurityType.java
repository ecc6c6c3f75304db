/*
 * Holds int codes for three separate settings: arming mode, armed or disarmed state, and whether
 * the phone must be on the hub's LAN.
 */
package com.zenlavex.homemate.data;

public class SecurityType {

	public static final int AT_HOME = 0;// 在家布防
	public static final int LEAVE_HOME = 1;// 离家布防
	public static final int OTHER = 2;// 其它（智能配置使用）

	public static final int SECURITY = 0;// 已布防
	public static final int UNSECURITY = 1;// 已撤防

	public static final int CHECK_HUB=1;//需要手机在WiFi局域网内
	public static final int NO_CHECK_HUB=0;//不需要手机在WiFi局域网内
}
