/*
 * Builds the "SecuritySet" request: the SecurityType is reduced to its number through getNum() and
 * sent with a free-form body string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.SecurityType;

public class SecuritySetRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public int security_type;
		public String security_body;
	}

	public SecuritySetRequest(int requestId, SecurityType securityType, String securityBody) {
		super("SecuritySet", requestId);
		// A null securityType throws NullPointerException here.
		body.security_type = securityType.getNum();
		body.security_body = securityBody;
	}
}
