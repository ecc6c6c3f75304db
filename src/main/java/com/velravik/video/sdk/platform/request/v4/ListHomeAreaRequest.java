/*
 * Builds a "ListHomeArea" request whose Body carries only the given home guid, stored unchanged
 * with no null check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeAreaRequest extends V4BaseRequest {
	public Body body = new Body();

	public ListHomeAreaRequest(int request_id, String home_guid) {
		super("ListHomeArea", request_id);
		body.home_guid = home_guid;
	}

	public class Body {
		public String home_guid;
	}
}
