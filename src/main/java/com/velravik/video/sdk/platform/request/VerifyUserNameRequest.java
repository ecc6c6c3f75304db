/*
 * Builds a "VerifyUserName" request by passing that name and the request id to BaseVideoRequest,
 * then copying the four arguments unchanged into a private Body.
 */
package com.velravik.video.sdk.platform.request;

public class VerifyUserNameRequest extends BaseVideoRequest {

	private Body body = new Body();
	public VerifyUserNameRequest(int request_id, String phone_code,String user_name, String verification_code, int verify_type) {
		super("VerifyUserName", request_id);
		body.phone_code = phone_code;
		body.user_name = user_name;
		body.verification_code = verification_code;
		// verify_type is stored as the given int, with no range check.
		body.verify_type = verify_type;
	}

	public class Body {
		public String phone_code;
		public String user_name;
		public String verification_code;
		public int verify_type;
	}
}
