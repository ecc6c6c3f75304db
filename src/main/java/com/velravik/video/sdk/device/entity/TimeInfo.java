/*
 * Holds device clock settings: current time in milliseconds, a TimeZone and two NTP server names.
 * A new instance starts from the phone's clock and default zone, the string zone setter ignores
 * input not shaped like a GMT offset, and the NTP getters restore the default server whenever the
 * field is empty.
 */
package com.velravik.video.sdk.device.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * 时间信息
 * 
 */
public class TimeInfo implements Serializable {

	protected static final String DEFAULT_NTP_SERVER_1 = "0.asia.pool.ntp.org";
	protected static final String DEFAULT_NTP_SERVER_2 = "1.asia.pool.ntp.org";
	protected long nowTime;		// 设备当前时间 单位：毫秒
	protected TimeZone timeZone;
	protected String ntpServer1;
	protected String ntpServer2;

	public TimeInfo() {
		ntpServer1 = DEFAULT_NTP_SERVER_1;
		ntpServer2 = DEFAULT_NTP_SERVER_2;
		// Captured once at construction; it does not advance unless setNowTime is called.
		nowTime = System.currentTimeMillis();
		timeZone = TimeZone.getDefault();
	}

	/**
	 * @return 设备当前时间，单位毫秒
	 */
	public long getNowTime() {
		return nowTime;
	}

	/**
	 * @param nowTime
	 *            设备当前时间，单位毫秒
	 */
	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	/**
	 * @return 时区
	 */
	public TimeZone getTimeZone() {
		return timeZone;
	}

	/**
	 * @param timeZone
	 *            时区
	 */
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * 注意：timeZoneStr 需以 "GMT" 开头并包含 ":"，否则忽略
	 * 
	 * @param timeZoneStr
	 */
	public void setTimeZone(String timeZoneStr) {
		// 只接受形如 GMT+08:00 的时区字符串
		if (!TextUtils.isEmpty(timeZoneStr)
			&& timeZoneStr.startsWith("GMT")
			&& timeZoneStr.contains(":")) {
			// For example "GMT+08:00" is applied, while "Asia/Shanghai", "GMT+8" or null leave the
			// earlier zone in place.
			this.timeZone = TimeZone.getTimeZone(timeZoneStr);
		}
	}

	/**
	 * @return ntp 服务器一
	 */
	public String getNtpServer1() {
		// Reading also writes: after setNtpServer1(null) or (""), this getter stores the default
		// in the field and returns it.
		if (TextUtils.isEmpty(ntpServer1)) {
			ntpServer1 = "0.asia.pool.ntp.org";
		}
		return ntpServer1;
	}

	/**
	 * @param ntpServer1
	 *            ntp服务器一
	 */
	public void setNtpServer1(String ntpServer1) {
		this.ntpServer1 = ntpServer1;
	}

	/**
	 * @return ntp服务器二
	 */
	public String getNtpServer2() {
		if (TextUtils.isEmpty(ntpServer2)) {
			ntpServer2 = "1.asia.pool.ntp.org";
		}
		return ntpServer2;
	}

	/**
	 * @param ntpServer2
	 *            ntp服务器二
	 */
	public void setNtpServer2(String ntpServer2) {
		this.ntpServer2 = ntpServer2;
	}
}
