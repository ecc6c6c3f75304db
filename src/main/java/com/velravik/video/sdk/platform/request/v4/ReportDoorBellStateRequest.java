/*
 * Builds a "ReportDoorBellState" request linking a push id and a user id to an int state, which is
 * stored without any range check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ReportDoorBellStateRequest extends V4BaseRequest {

	public Body body = new Body();

	public ReportDoorBellStateRequest(int request_id, String push_id, String user_id, int state) {
		super("ReportDoorBellState", request_id);
		body.push_id = push_id;
		body.user_id = user_id;
		body.state = state;
	}
	public class Body {
		String push_id;
		String user_id;
		int state;
	}
}
