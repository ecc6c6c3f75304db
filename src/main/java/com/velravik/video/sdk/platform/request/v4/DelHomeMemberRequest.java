/*
 * Builds a "DelHomeMember" request, storing the home guid and the guid of the user to remove in
 * its Body without checks.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class DelHomeMemberRequest extends V4BaseRequest {
	public Body body = new Body();

	public DelHomeMemberRequest(int request_id, String home_guid, String user_guid) {
		super("DelHomeMember", request_id);
		body.home_guid = home_guid;
		body.user_guid = user_guid;
	}

	public class Body {
		String home_guid;
		String user_guid;
	}
}
