/*
 * Builds a paged "DeviceInfo" request, giving page and total_num to the superclass and keeping the
 * caller's own device id list in Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceInfoRequest extends V4BaseRequest {

	public Body body = new Body();

	public DeviceInfoRequest(int request_id, List<String> deviceids, int page, int total_num) {
		super("DeviceInfo", request_id, page, total_num);
		body.device_ids = deviceids;
	}

	private class Body {
		public List<String> device_ids;
	}

}
