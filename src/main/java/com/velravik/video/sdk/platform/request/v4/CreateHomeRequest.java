/*
 * Builds a "CreateHome" request whose Body holds the home name and the location joined into one
 * string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class CreateHomeRequest extends V4BaseRequest {
	public Body body = new Body();

	public CreateHomeRequest(int request_id, String home_name, Point home_location) {
		super("CreateHome", request_id);
		body.home_name = home_name;
		// Joins latitude and longitude with a comma, so 22.5 and 114.1 become "22.5,114.1"; a null
		// home_location throws NullPointerException here.
		body.home_location = new StringBuilder().append(home_location.latitude).append(",").append(home_location.longitude).toString();
	}

	public class Body {
		String home_name;
		String home_location;
	}
}
