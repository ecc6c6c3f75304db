/*
 * Returns the cloud state entries for a getCloudState request together with the request id and
 * command tag.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudStateInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetCloudStateResult extends PlatformResult {
	private List<CloudStateInfo> deviceStateInfos;
	
	public GetCloudStateResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getCloudState;
	}
	
	/**
	 * Chains to the id-only form for the tag, then keeps the list reference; an id-only result
	 * returns null from getCloudStates.
	 */
	public GetCloudStateResult(int requestId,
			List<CloudStateInfo> deviceStateInfos) {
		this(requestId);
		this.deviceStateInfos = deviceStateInfos;
	}
	
	public List<CloudStateInfo> getCloudStates() {
		return deviceStateInfos;
	}
}
