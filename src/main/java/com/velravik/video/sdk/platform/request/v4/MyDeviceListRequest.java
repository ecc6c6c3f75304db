/*
 * Builds a paged "MyDeviceList" request; page and total_num go to the superclass, leaving Body
 * empty.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyDeviceListRequest extends V4BaseRequest{

	public Body body = new Body();

	public MyDeviceListRequest(int request_id, int page, int total_num) {
		super("MyDeviceList", request_id, page, total_num);
	}

	public class Body {
	}
}
