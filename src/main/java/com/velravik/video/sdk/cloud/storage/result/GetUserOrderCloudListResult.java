/*
 * Carries the user's cloud order entries and a count for a getUserOrderCloudList request; the
 * constructors fill both and the setters replace them later.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserOrderCloudListResult extends PlatformResult {

	private int count;

	private List<UserOrderCloudInfo> infos;
	
	public GetUserOrderCloudListResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUserOrderCloudList;
	}
	
	/**
	 * Chains to the id-only form so the command tag is set, then stores the list reference and
	 * count as received.
	 */
	public GetUserOrderCloudListResult(int requestId,
			List<UserOrderCloudInfo> infos, int count) {
		this(requestId);
		this.infos = infos;
		this.count = count;
	}
	
	public List<UserOrderCloudInfo> getUserOrderCloudList() {
		return infos;
	}
	
	public void setUserOrderCloudList(List<UserOrderCloudInfo> infos) {
		this.infos = infos;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Updates the count alone; the list is not checked against it.
	 */
	public void setCount(int count) {
		this.count = count;
	}
}
