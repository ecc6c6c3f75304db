package com.zenlavex.homemate.api.listener;

import org.json.JSONObject;

/**
 * 硬件返回数据后，App会调用的函数。
 */
public interface OnDeviceDataUploadListener {
	/**
	 * 对插座等设备进行控制或者各种事件的回调
	 * @param uid					用户ID
	 * @param deviceId				设备ID
	 * @param cmd					命令
	 * @param data					接收到的数据
	 */
	void onDeviceDataUpload(String uid, String deviceId, int cmd, JSONObject data);
}
