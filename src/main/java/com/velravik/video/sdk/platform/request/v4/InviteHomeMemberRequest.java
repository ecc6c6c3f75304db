/*
 * Builds an "InviteHomeMember" request, storing the home id and the invited user's id as home_id
 * and user_guid in Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class InviteHomeMemberRequest extends V4BaseRequest {
	public Body body = new Body();

	public InviteHomeMemberRequest(int request_id, String home_id, String userid) {
		super("InviteHomeMember", request_id);
		body.home_id = home_id;
		body.user_guid = userid;
	}

	public class Body {
		public String home_id;
		public String user_guid;
	}
}
