package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaAirLink;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;

/**
 * AirLink对设备配网工具类
 */
public class AirLink {

	/**
	 * Only one listener is kept. Each start call replaces it, so only the latest caller receives
	 * results.
	 */
	private static OnReceiveAirLinkListener listener;

	/**
	 * AirLink开始并发送欲连接到的网络包信息
	 * 
	 * @param apSSID
	 *            欲连接到的AP名字
	 * @param apPwd
	 *            AP密码
	 * @param enctype
	 *            AP加密方式
	 * @param duration
	 *            AirLink配网场景维持时间
	 * @param listener
	 *            AirLink结果监听
	 * @return true设置AirLink包成功，false设置AirLink包错误。
	 */
	public static boolean start(String apSSID, String apPwd, WifiEnctype enctype, long duration,
			OnReceiveAirLinkListener listener) {

		// The listener is stored before the native start, so a result that arrives during start is
		// still delivered.
		AirLink.listener = listener;
		DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(apSSID, apPwd, enctype.getNum());

		// The native layer returns 0 on success. Any other code becomes false, and the listener is
		// left in place.
		return DanaAirLink.start(info, duration, rawListener) == 0;
	}

	/**
	 * AirLink开始并发送欲连接到的网络包信息
	 * 
	 * @param apSSID
	 *            欲连接到的AP名字
	 * @param apPwd
	 *            AP密码
	 * @param enctype
	 *            AP加密方式
	 * @param ip
	 *            自定义IP地址
	 * @param mask
	 *            自定义子网掩码
	 * @param gw
	 *            自定义网关地址
	 * @param mainDns
	 *            自定义主DNS
	 * @param secDns
	 *            自定义备用DNS
	 * @param duration
	 *            AirLink配网场景维持时间
	 * @param listener
	 *            AirLink结果监听
	 * @return true设置AirLink包成功，false设置AirLink包错误。
	 */
	public static boolean start(String apSSID, String apPwd, WifiEnctype enctype, String ip,
			String mask, String gw, String mainDns, String secDns, long duration,
			OnReceiveAirLinkListener listener) {

		AirLink.listener = listener;
		// Static IP, mask, gateway and DNS values are passed through as given, with no checking
		// here.
		DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(apSSID, apPwd, enctype.getNum(), ip, mask, gw,
				mainDns, secDns);

		return DanaAirLink.start(info, duration, rawListener) == 0;
	}

	/**
	 * AirLink开始并发送欲连接到的网络包信息
	 * 
	 * @param apSSID
	 *            欲连接到的AP名字
	 * @param apPwd
	 *            AP密码
	 * @param enctype
	 *            AP加密方式
	 * @param airLinkKey
	 *            AirLink加密密钥
	 * @param duration
	 *            AirLink配网场景维持时间
	 * @param listener
	 *            AirLink结果监听
	 * @return true设置AirLink包成功，false设置AirLink包错误。
	 */
	public static boolean start(String apSSID, String apPwd, WifiEnctype enctype, String airLinkKey,
			long duration, OnReceiveAirLinkListener listener) {

		AirLink.listener = listener;
		DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(apSSID, apPwd, enctype.getNum());

		// This variant differs only in passing airLinkKey to the native start.
		return DanaAirLink.start(info, airLinkKey, duration, rawListener) == 0;
	}

	/**
	 * AirLink开始并发送欲连接到的网络包信息
	 * 
	 * @param apSSID
	 *            欲连接到的AP名字
	 * @param apPwd
	 *            AP密码
	 * @param enctype
	 *            AP加密方式
	 * @param ip
	 *            自定义IP地址
	 * @param mask
	 *            自定义子网掩码
	 * @param gw
	 *            自定义网关地址
	 * @param mainDns
	 *            自定义主DNS
	 * @param secDns
	 *            自定义备用DNS
	 * @param airLinkKey
	 *            AirLink加密密钥
	 * @param duration
	 *            AirLink配网场景维持时间
	 * @param listener
	 *            AirLink结果监听
	 * @return true设置AirLink包成功，false设置AirLink包错误。
	 */
	public static boolean start(String apSSID, String apPwd, WifiEnctype enctype, String ip,
			String mask, String gw, String mainDns, String secDns, String airLinkKey,
			long duration, OnReceiveAirLinkListener listener) {

		AirLink.listener = listener;
		DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(apSSID, apPwd, enctype.getNum(), ip, mask, gw,
				mainDns, secDns);

		return DanaAirLink.start(info, airLinkKey, duration, rawListener) == 0;
	}

	/**
	 * 取消AirLink配网
	 * 
	 * @return true取消AirLinkl成功，false取消AirLinkl错误。
	 */
	public static boolean stop() {
		// The listener is cleared before the native stop, so results arriving after this call are
		// dropped by rawListener.
		listener = null;
		return DanaAirLink.stop() == 0;
	}

	/**
	 * AirLink发送成功监听器
	 */
	public interface OnReceiveAirLinkListener {
		/**
		 * AirLink配网事件
		 * 
		 * @param airLinkResult
		 *            AirLink配网状态
		 */
		public void onReceiveAirLinkResult(AirLinkResult airLinkResult);
	}

	/**
	 * Forwards native integer results to whichever listener is current. Nothing is delivered while
	 * the listener is null.
	 */
	private static DanaAirLink.OnAirLinkResultListener rawListener = new DanaAirLink.OnAirLinkResultListener() {

		@Override
		public void onReceiveAirLinkResult(int result) {
			if (AirLink.listener != null) {
				// The raw int is converted through AirLinkResult.valueOf before it is handed to
				// the listener.
				AirLink.listener.onReceiveAirLinkResult(AirLinkResult.valueOf(result));
			}
		}
	};
}
