/*
 * Builds a "CreateHomeArea" request by passing that name and the request id upward, then storing
 * the home guid and area name in Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class CreateHomeAreaRequest extends V4BaseRequest {
	public Body body = new Body();

	public CreateHomeAreaRequest(int request_id, String home_guid, String area_name) {
		super("CreateHomeArea", request_id);
		body.home_guid = home_guid;
		body.area_name = area_name;
	}

	public class Body {
		String home_guid;
		String area_name;
	}
}
