/*
 * Builds the "SecurityGet" request, which takes nothing beyond the request id and has an empty
 * Body.
 */
package com.velravik.video.sdk.platform.request;

public class SecurityGetRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
	}

	public SecurityGetRequest(int requestId) {
		super("SecurityGet", requestId);
	}
}
