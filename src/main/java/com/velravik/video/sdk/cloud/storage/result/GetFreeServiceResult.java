/*
 * Carries free service entries and a total for a getFreeService request, with the failure status
 * in the inherited error code.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetFreeServiceResult extends PlatformResult  {
	private int total;
	private List<FreeServiceInfo> freeServiceInfos;

	public GetFreeServiceResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getFreeService;
	}
	
	/**
	 * Chains to the id-only form, which already sets the command tag, then records the error code
	 * and stores the list by reference.
	 */
	public GetFreeServiceResult(int requestId, 
			List<FreeServiceInfo> list, int total, int errorCode) {
		this(requestId);
		this.errorCode = errorCode;
		this.reqCmd = PlatformCmd.getFreeService;
		freeServiceInfos = list;
		this.total = total;
	}
	
	public List<FreeServiceInfo> getFreeServiceList() {
		return freeServiceInfos;
	}
	
	/**
	 * Replaces the list after construction without touching the error code or total.
	 */
	public void setFreeServiceList(List<FreeServiceInfo> list) {
		freeServiceInfos = list;
	}
}
