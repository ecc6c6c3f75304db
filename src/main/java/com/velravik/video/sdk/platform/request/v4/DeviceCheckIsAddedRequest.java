/*
 * Builds a paged "DeviceCheckIsAdded" request: page and total_num go to the four-argument
 * superclass constructor, and the device id list goes into Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceCheckIsAddedRequest extends V4BaseRequest {

	public Body body = new Body();

	public DeviceCheckIsAddedRequest(int request_id, List<String> deviceIdList, int page, int total_num) {
		super("DeviceCheckIsAdded", request_id, page, total_num);
		body.device_ids = deviceIdList;
	}

	/**
	 * Body is private, so outside code can reach the public field but cannot name its type.
	 */
	private class Body {
		public List<String> device_ids;
	}
}
