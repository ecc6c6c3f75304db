/*
 * Builds a "RemoveHomeArea" request whose Body names the area by its guid together with a home
 * guid, both stored unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeAreaRequest extends V4BaseRequest {
	public Body body = new Body();

	public RemoveHomeAreaRequest(int request_id, String home_guid, String area_guid) {
		super("RemoveHomeArea", request_id);
		body.home_guid = home_guid;
		body.area_guid = area_guid;
	}

	public class Body {
		public String home_guid;
		public String area_guid;
	}
}
