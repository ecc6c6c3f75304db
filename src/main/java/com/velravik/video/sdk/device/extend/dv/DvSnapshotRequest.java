/*
 * Builds the Snapshot command: the constructor sets the inherited request id and command name and
 * puts the device id and channel number into a private Body, the only state this class adds.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * DV抓拍请求
 */
public class DvSnapshotRequest extends DeviceExtendJsonRequest {
	
	private Body body;
	
	/**
	 * 构造请求命令
	 * @param requestId
	 * @param deviceId
	 * @param channelNo
	 */
	public DvSnapshotRequest(int requestId, String deviceId, int channelNo) {
		this.request_id = requestId;
		this.cmd = "Snapshot";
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
