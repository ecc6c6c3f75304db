/*
 * Builds the "GetUnHandledShares" request: an empty Body, with only total_num and index passed to
 * the base constructor.
 */
package com.velravik.video.sdk.platform.request;

public class GetUnHandledSharesRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
	}

	public GetUnHandledSharesRequest(int request_id, int total_num, int index) {
		super("GetUnHandledShares", request_id, total_num, index);
	}
}
