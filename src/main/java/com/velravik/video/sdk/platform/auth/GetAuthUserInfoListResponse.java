/*
 * Parsed form of the auth reply: a result code and message, a request id, and a body with separate
 * lists of users matched by user name and by uid.
 */
package com.velravik.video.sdk.platform.auth;

import java.util.List;

class GetAuthUserInfoListResponse {

	protected int code;
	protected String code_msg;
	
	protected Body body = new Body();
	protected int request_id;
	
	class UserNameInfo{
		
		String client_uid;
		String d_username;
		String nick_name;
		
		String user_email;
		String user_phone;

	}
	
	class UserIdInfo {
		
		String client_uid;
		String velravik_uid;
		String nick_name;
		
		String user_email;
		String user_phone;

	}

	class Body {

		List<UserNameInfo> d_unamelist;
		List<UserIdInfo> velravik_uidlist;
	}
}
