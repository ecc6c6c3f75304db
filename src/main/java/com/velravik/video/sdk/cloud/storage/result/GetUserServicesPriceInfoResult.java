/*
 * Carries one user service price info object for a getUserServicesPriceInfo request, with the
 * request id and command tag.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetUserServicesPriceInfoResult extends PlatformResult {
	
	private UserServicePriceInfo info;
	
	public GetUserServicesPriceInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUserServicesPriceInfo;
	}	
	
	/**
	 * Chains to the id-only form for the tag, then stores the object; an id-only result returns
	 * null from getUserServicePriceInfo.
	 */
	public GetUserServicesPriceInfoResult(int requestId,
			UserServicePriceInfo info) {
		this(requestId);
		this.info = info;
	}
	
	public UserServicePriceInfo getUserServicePriceInfo() {
		return info;
	}
	
	/**
	 * Replaces the single price info object that getUserServicePriceInfo returns.
	 */
	public void setUserServicePriceInfoList(UserServicePriceInfo info){
		this.info = info;
	}
	
}
