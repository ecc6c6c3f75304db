/*
 * Builds a paged "GetSysPushList" request; page and total_num go to the superclass and Body stays
 * empty.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSysPushListRequest extends V4BaseRequest{
	public Body body = new Body();

	public GetSysPushListRequest(int request_id, int page, int total_num) {
		super("GetSysPushList", request_id, page, total_num);
	}

	public class Body {
	}
}
