/*
 * Builds a "RemoveHome" request whose Body holds only the given home guid, with no null check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeRequest extends V4BaseRequest {
	public Body body = new Body();

	public RemoveHomeRequest(int request_id, String home_guid) {
		super("RemoveHome", request_id);
		body.home_guid = home_guid;
	}

	public class Body {
		public String home_guid;
	}

}
