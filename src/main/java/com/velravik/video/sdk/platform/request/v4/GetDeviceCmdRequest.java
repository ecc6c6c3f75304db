/*
 * Builds a "GetDeviceCmd" request that stores the given device id list, by reference and
 * unchecked, in a private Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceCmdRequest extends V4BaseRequest {

	public Body body = new Body();

	public GetDeviceCmdRequest(int request_id, List<String> deviceidList) {
		super("GetDeviceCmd", request_id);
		body.device_ids = deviceidList;
	}

	private class Body {
		public List<String> device_ids;
	}
}
