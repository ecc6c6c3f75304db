/*
 * Builds the "RecordGet" request for one device id, stored without a null check.
 */
package com.velravik.video.sdk.platform.request;

public class RecordGetRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public String device_id;
	}

	public RecordGetRequest(int requestId, String deviceId) {
		super("RecordGet", requestId);
		body.device_id = deviceId;
	}

}
