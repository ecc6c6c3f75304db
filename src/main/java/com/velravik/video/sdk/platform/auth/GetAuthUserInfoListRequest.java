/*
 * Request payload that Gson turns into JSON, holding the UserInfoList command, a request id, and a
 * body with the user name and uid lists to look up.
 */
package com.velravik.video.sdk.platform.auth;

import java.util.List;

public class GetAuthUserInfoListRequest {

	private String cmd;
		
	private Body body;
	private int request_id;
	
	public GetAuthUserInfoListRequest(int requestId, List<String> usernames, List<String> danaleuids) {
		super();
		cmd = "UserInfoList";
		body = new Body();
		request_id = requestId;
		body.d_usernames = usernames;
		body.velravik_uids = danaleuids;
	}
	
	class Body {
		
		public List<String> d_usernames;
		public List<String> velravik_uids;
	}
}
