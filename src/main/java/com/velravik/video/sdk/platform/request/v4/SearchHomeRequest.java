package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SearchHomeRequest extends V4BaseRequest {
	public Body body = new Body();

	/**
	 * Builds the "SearchHome" command using the home id.
	 */
	public SearchHomeRequest(int request_id, String home_id) {
		super("SearchHome", request_id);
		body.home_id = home_id;
	}

	public class Body {
		String home_id;
	}
}
