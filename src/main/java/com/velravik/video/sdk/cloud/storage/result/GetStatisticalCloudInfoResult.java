/*
 * Carries statistical cloud info entries and a total for a getStatisticalCloudInfo request; the
 * constructors fill both and the setters let a caller replace them later.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetStatisticalCloudInfoResult extends PlatformResult{

	/**
	 * Exposed through getCount and setCount rather than under its own name; 0 until assigned.
	 */
	private int total;

	private List<StatisticalCloudInfo> list;
	
	
	public GetStatisticalCloudInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getStatisticalCloudInfo;
	}
	
	public GetStatisticalCloudInfoResult(int requestId,
			List<StatisticalCloudInfo> list, int total) {
		// Chaining first sets request id and command tag, then the list and total are stored as
		// given.
		this(requestId);
		this.list = list;
		this.total = total;
	}
	
	public List<StatisticalCloudInfo> getStatisticalCloudInfoList() {
		return list;
	}
	
	public void setStatisticalCloudInfoList (List<StatisticalCloudInfo> list){
		this.list = list;
	}
	
	/**
	 * Returns whatever the full constructor or setCount last stored, not the list size.
	 */
	public int getCount () {
		return total;
	}
	
	public void setCount(int total) {
		this.total = total;
	}
}
