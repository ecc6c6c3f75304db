/*
 * Builds a paged request named "MyHomeDeviceList", moving the home_id and area_id arguments into
 * Body's home_guid and area_guid fields.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class HousesDeviceListRequest extends V4BaseRequest {
	public Body body = new Body();

	public HousesDeviceListRequest(int request_id, String home_id, String area_id, int page, int total_num) {
		super("MyHomeDeviceList", request_id, page, total_num);
		body.home_guid = home_id;
		body.area_guid = area_id;
	}

	public class Body {
		String home_guid;
		String area_guid;
	}
}
