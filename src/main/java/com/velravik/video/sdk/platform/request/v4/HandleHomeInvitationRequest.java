/*
 * Builds a "HandleHomeInvitation" request holding the home id and the int returned by the
 * InvitationAction argument's getValue.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;

public class HandleHomeInvitationRequest extends V4BaseRequest {
	public Body body = new Body();

	public HandleHomeInvitationRequest(int request_id, String home_id, InvitationAction action) {
		super("HandleHomeInvitation", request_id);
		body.home_id = home_id;
		// A null action throws NullPointerException at this call.
		body.action = action.getValue();
	}

	public class Body {
		public String home_id;
		public int action;
	}
}
