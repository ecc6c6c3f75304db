/*
 * Builds a "ListHomeMember" request; its Body carries just the home guid, in a package-private
 * field.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeMemberRequest extends V4BaseRequest {
	public Body body = new Body();

	public ListHomeMemberRequest(int request_id, String home_guid) {
		super("ListHomeMember", request_id);
		body.home_guid = home_guid;
	}

	public class Body {
		String home_guid;
	}
}
