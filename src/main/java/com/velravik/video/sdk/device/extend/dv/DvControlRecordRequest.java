/*
 * Builds the ControlRecord command for one device channel: the constructor sets the inherited
 * request id and command name, then fills a private Body with the device id, channel number and
 * the chosen RecordAction's int.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 设置DV的录像状态请求
 */
public class DvControlRecordRequest extends DeviceExtendJsonRequest {
	
	private Body body;
	
	/**
	 * 构造请求命令
	 * @param requestId
	 * @param deviceId
	 * @param channelNo
	 * @param action
	 */
	public DvControlRecordRequest(int requestId, String deviceId, int channelNo, RecordAction action) {
		this.request_id = requestId;
		this.cmd = "ControlRecord";
		this.body = new Body();
		this.body.device_id = deviceId;
		this.body.chan_no = channelNo;
		// OPEN is sent as 1 and CLOSE as 0; a null action throws NullPointerException here.
		this.body.record_action = action.getAction();
	}
	
	class Body {
		/** 设备id */
		String device_id;
		/** 通道号 */
		int chan_no;
		/** 录像状态 */
		int record_action;
	}
}
