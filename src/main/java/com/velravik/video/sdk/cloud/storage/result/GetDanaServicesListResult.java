/*
 * Holds the list of services and a count for a getDanaServiceList request; the constructors fill
 * them and the setters let a caller replace either one afterwards.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDanaServicesListResult extends PlatformResult {
	
	private int count;
	private List<DanaService> danaServiceList;
	
	public GetDanaServicesListResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDanaServiceList;
	}
	
	/**
	 * Note the argument order, list before count; the id-only constructor is called first so the
	 * command tag is always set.
	 */
	public GetDanaServicesListResult(int requestId,
			List<DanaService> danaServiceList, int count) {
		this(requestId);
		this.danaServiceList = danaServiceList;
		this.count = count;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Replaces the count on its own; nothing here keeps it in step with the list.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	
	public List<DanaService> getDanaServiceList() {
		return danaServiceList;
	}
	
	public void setDanaServiceList(List<DanaService> danaServiceList) {
		this.danaServiceList = danaServiceList;
	}
}
