/*
 * Builds the GetBatteryStatus command: the constructor sets the inherited request id and command
 * name and puts the device id and channel number into a private Body, the only state this class
 * adds.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取电池状态请求
 * 
 */
public class DvGetBatteryStatusRequest extends DeviceExtendJsonRequest {
	private Body body;

	/**
	 * 构造请求命令
	 * 
	 * @param requestId
	 * @param deviceId
	 * @param channelNo
	 */
	public DvGetBatteryStatusRequest(int requestId, String deviceId, int channelNo) {
		this.request_id = requestId;
		this.cmd = "GetBatteryStatus";
		this.body = new Body();
		this.body.device_id = deviceId;
		this.body.chan_no = channelNo;
	}

	class Body {
		/** 设备id */
		String device_id;
		/** 通道号 */
		int chan_no;
	}
}
