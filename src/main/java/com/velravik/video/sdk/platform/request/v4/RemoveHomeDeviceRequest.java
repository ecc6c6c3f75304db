/*
 * Builds a "RemoveHomeDevice" request with the same three Body fields that AddHomeDeviceRequest
 * uses: home guid, device id and area guid.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeDeviceRequest extends V4BaseRequest {
	public Body body = new Body();

	public RemoveHomeDeviceRequest(int request_id, String home_guid, String device_id, String area_guid) {
		super("RemoveHomeDevice", request_id);
		body.home_guid = home_guid;
		body.device_id = device_id;
		body.area_guid = area_guid;
	}

	public class Body {
		String home_guid;
		String device_id;
		String area_guid;
	}
}
