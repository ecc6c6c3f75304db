/*
 * Builds the "RecordSet" request that sets a device's total_days value; neither the device id nor
 * the day count is checked here.
 */
package com.velravik.video.sdk.platform.request;

public class RecordSetRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public String device_id;
		public int total_days;
	}

	public RecordSetRequest(int requestId, String deviceId, int totalDays) {
		super("RecordSet", requestId);
		body.device_id = deviceId;
		body.total_days = totalDays;
	}
}
