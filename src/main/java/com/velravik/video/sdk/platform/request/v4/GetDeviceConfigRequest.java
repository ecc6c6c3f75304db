/*
 * Builds a "GetDeviceConfig" request; the device id list goes into Body's package-private field as
 * the same list object.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceConfigRequest extends V4BaseRequest {
	public Body body = new Body();

	public GetDeviceConfigRequest(int request_id, List<String> deviceids) {
		super("GetDeviceConfig", request_id);
		this.body.device_ids = deviceids;
	}

	public class Body {
		List<String> device_ids;
	}
}
