/*
 * Result handed to PlatformResultHandler for the auth user list call, tagged with the caller's
 * request id and the getAuthUserInfoList command.
 */
package com.velravik.video.sdk.platform.auth;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetAuthUserInfoListResult extends PlatformResult{

	private List<AuthUserInfo> list;
	
	public GetAuthUserInfoListResult(int requestId) {
		super();
		this.requestId = requestId;
		reqCmd = PlatformCmd.getAuthUserInfoList;
	}
	
	/**
	 * Only the success path supplies a list. On failures the id-only constructor is used, so
	 * getAuthUserInfoList returns null.
	 */
	public GetAuthUserInfoListResult(int requestId, List<AuthUserInfo> list) {
		this(requestId);
		this.list = list;
	}
	
	public List<AuthUserInfo> getAuthUserInfoList() {
		return list;
	}

}
