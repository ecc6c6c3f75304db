/*
 * Builds a "HandleHomeApplycation" request for one home and one user, turning the
 * ApplycationAction argument into the int returned by its getValue.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;

public class HandleHomeApplycationRequest extends V4BaseRequest {
	public Body body = new Body();

	public HandleHomeApplycationRequest(int request_id, String home_id, String userId, ApplycationAction action) {
		super("HandleHomeApplycation", request_id);
		body.home_id = home_id;
		body.user_guid = userId;
		// A null action throws NullPointerException here, during construction.
		body.action = action.getValue();
	}

	public class Body {
		public String home_id;
		public String user_guid;
		public int action;
	}
}
