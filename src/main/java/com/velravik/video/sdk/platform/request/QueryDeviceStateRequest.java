/*
 * Builds the "QueryDeviceState" request for a list of device ids, stored as given; unlike
 * GetStatisticalInfoRequest, a null list is not replaced.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class QueryDeviceStateRequest extends BaseVideoRequest {

	public Body body = new Body();

	private class Body {
		public List<String> device_ids;
	}

	public QueryDeviceStateRequest(int requestId, List<String> device_ids) {
		super("QueryDeviceState", requestId);
		body.device_ids = device_ids;
	}
}
