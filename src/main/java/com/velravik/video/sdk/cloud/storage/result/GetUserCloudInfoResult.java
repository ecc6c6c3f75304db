/*
 * Carries user cloud info entries, a total and the inherited error code for a getUserCloudInfo
 * request; setters allow replacing list and total after construction.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserCloudInfoResult extends PlatformResult {
	
	private int total;
	
	private List<UserCloudInfo> infos;
	
	public GetUserCloudInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUserCloudInfo;
	}

	/**
	 * Chains to the id-only form for the command tag, then stores list, total and error code; the
	 * error code is kept even when a list is supplied.
	 */
	public GetUserCloudInfoResult(int requestId,
			List<UserCloudInfo> infos, int total, int errorCode) {
		this(requestId);
		this.infos = infos;
		this.total = total;
		this.errorCode = errorCode;
	}
	
	public List<UserCloudInfo> getUserCloudInfoList() {
		return infos;
	}
	
	public void setUserCloudInfoList(List<UserCloudInfo> infos) {
		this.infos = infos;
	}
	
	/**
	 * Returns the stored total, set by the full constructor or setCount and 0 otherwise.
	 */
	public int getCount() {
		return total;
	}
	
	public void setCount(int total) {
		this.total = total;
	}
}
