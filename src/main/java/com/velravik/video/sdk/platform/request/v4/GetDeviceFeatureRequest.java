/*
 * Builds a "GetDeviceFeature" request holding the caller's device id list in a private Body, with
 * no copy or null check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceFeatureRequest extends V4BaseRequest{
	
	public Body body = new Body();

	public GetDeviceFeatureRequest(int request_id, List<String> deviceidList) {
		super("GetDeviceFeature", request_id);
		body.device_ids = deviceidList;
	}

	private class Body {
		public List<String> device_ids;
	}
}
