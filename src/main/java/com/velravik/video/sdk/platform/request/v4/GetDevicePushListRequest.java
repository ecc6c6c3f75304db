/*
 * Builds a "GetDevicePushList" request whose Body keeps the given device id list; a null list is
 * stored as null.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDevicePushListRequest extends V4BaseRequest {
	public Body body = new Body();

	public GetDevicePushListRequest(int request_id, List<String> deviceidlist) {
		super("GetDevicePushList", request_id);
		body.device_ids = deviceidlist;
	}

	public class Body {
		List<String> device_ids;
	}
}
