/*
 * Builds a "DeviceRomCheck" request; Body holds the caller's list reference, so later changes to
 * that list show in the request.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceRomCheckRequest extends V4BaseRequest {

	public Body body = new Body();

	public DeviceRomCheckRequest(int request_id, List<String> deviceidList) {
		super("DeviceRomCheck", request_id);
		body.device_ids = deviceidList;
	}

	private class Body {
		public List<String> device_ids;
	}

}
