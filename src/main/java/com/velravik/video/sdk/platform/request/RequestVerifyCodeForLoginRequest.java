/*
 * Builds a request carrying a user name and the numeric form of a UserType, under the command name
 * "CommonDeviceRecord".
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

public class RequestVerifyCodeForLoginRequest extends BaseVideoRequest {
	public Body body = new Body();

	class Body {
		String user_name;
		int user_type;
	}

	/**
	 * 登录获取验证码请求
	 */
	public RequestVerifyCodeForLoginRequest(int requestId, UserType userType, String username) {
		super("CommonDeviceRecord", requestId);
		// userType is dereferenced through getNum(), so a null UserType throws
		// NullPointerException.
		body.user_type = userType.getNum();
		body.user_name = username;
	}
}
