/*
 * Builds a "GetPrivateDeviceConfig" request, storing the caller's device id list, not a copy, in
 * the package-private field of Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetPrivateDeviceConfigRequest extends V4BaseRequest{
	public Body body = new Body();

	public GetPrivateDeviceConfigRequest(int request_id, List<String> deviceids) {
		super("GetPrivateDeviceConfig", request_id);
		this.body.device_ids = deviceids;
	}

	public class Body {
		List<String> device_ids;
	}
}
