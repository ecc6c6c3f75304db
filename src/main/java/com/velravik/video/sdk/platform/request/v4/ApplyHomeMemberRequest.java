/*
 * Builds an "ApplyHomeMember" request whose Body carries only the home_id given to the
 * constructor, stored unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ApplyHomeMemberRequest extends V4BaseRequest {
	public Body body = new Body();

	public ApplyHomeMemberRequest(int request_id, String home_id) {
		super("ApplyHomeMember", request_id);
		body.home_id = home_id;
	}

	public class Body {
		public String home_id;
	}

}
