/*
 * Builds an "AddHomeDevice" request, storing the home, device and area identifiers in a Body
 * reached through the public body field.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class AddHomeDeviceRequest extends V4BaseRequest{

	public Body body = new Body();

	public AddHomeDeviceRequest(int request_id, String home_guid, String device_id, String area_guid) {
		super("AddHomeDevice", request_id);
		body.home_guid = home_guid;
		body.device_id = device_id;
		body.area_guid = area_guid;
	}

	/**
	 * Body is an inner, non-static class, so each instance belongs to its enclosing request.
	 */
	public class Body {
		String home_guid;
		String device_id;
		String area_guid;
	}
}
