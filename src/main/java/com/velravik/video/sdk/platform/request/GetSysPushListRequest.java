/*
 * Builds the "GetSysPushList" request for one device, with total_num and index passed to the base
 * class.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysPushListRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public String device_id;
	}

	public GetSysPushListRequest(int requestId, String deviceId, int total_num, int index) {
		super("GetSysPushList", requestId, total_num, index);
		body.device_id = deviceId;
		// A null device id is stored as an empty string.
		if (deviceId == null) {
			body.device_id = "";
		}

	}

}
