/*
 * Builds a "QuiteHome" request with requst_id passed upward; the homeid argument is stored in Body
 * as home_guid.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class QuiteHomeRequest extends V4BaseRequest {
	public Body body = new Body();

	public QuiteHomeRequest(int requst_id, String homeid) {
		super("QuiteHome", requst_id);
		body.home_guid = homeid;
	}

	public class Body {
		public String home_guid;
	}

}
