/*
 * Builds the ControlFloorLampLinkSwitch command: the constructor sets the inherited request id and
 * command name and fills a Body with the device id, channel number and switch state.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 控制落地灯联动开关请求
 */
public class FloorLampControlLinkSwitchRequest extends DeviceExtendJsonRequest {

	/** 消息体 */
	public Body body;

	/**
	 * 构造请求命令
	 * @param requestId
	 * @param deviceId
	 * @param channelNo
	 * @param linkSwitchState
	 */
	public FloorLampControlLinkSwitchRequest(int requestId, String deviceId, int channelNo, LinkSwitchState linkSwitchState) {
		this.request_id = requestId;
		this.cmd = "ControlFloorLampLinkSwitch";
		this.body = new Body();
		this.body.device_id = deviceId;
		this.body.chan_no = channelNo;
		// Sends 1 for OPEN and 2 for CLOSE, not 0 and 1 as the DV enums do; a null state throws
		// NullPointerException.
		this.body.switch_state = linkSwitchState.getStateValue();
	}

	class Body {
		/** 设备id */
		String device_id;
		/** 通道号 */
		int chan_no;
		/** 开关状态 */
		int switch_state;
	}

}
