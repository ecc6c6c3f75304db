/*
 * Builds a paged request sent under the name "HubSubDeviceList", not the class name, with the hub
 * id kept in Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSubDeviceListRequest extends V4BaseRequest {
	public Body body = new Body();

	public GetSubDeviceListRequest(int request_id, String hub_id, int page, int total_num) {
		super("HubSubDeviceList", request_id, page, total_num);
		body.hub_id = hub_id;
	}

	public class Body {
		String hub_id;
	}
}
