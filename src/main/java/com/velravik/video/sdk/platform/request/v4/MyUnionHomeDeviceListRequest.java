/*
 * Builds a paged "MyUnionHomeDeviceList" request, with page and total_num handed upward and the
 * home guid kept in Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyUnionHomeDeviceListRequest extends V4BaseRequest {
	public Body body = new Body();

	public MyUnionHomeDeviceListRequest(int request_id, String home_guid, int page, int total_num) {
		super("MyUnionHomeDeviceList", request_id, page, total_num);
		body.home_guid = home_guid;
	}

	public class Body {
		String home_guid;
	}
}
