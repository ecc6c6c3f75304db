/*
 * Builds the "PushSetRead" request for one message, identified here by an int msg_id.
 */
package com.velravik.video.sdk.platform.request;

public class PushSetReadRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public int msg_id;
	}

	public PushSetReadRequest(int requestId, int msg_id) {
		super("PushSetRead", requestId);
		body.msg_id = msg_id;
	}
}
