/*
 * Result of listing homes, tagged with PlatformCmd.listHome. The list constructor chains to the
 * id-only one and then stores the HomeInfo list unchanged.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;

import java.util.List;

public class ListHomeResult extends PlatformResult {

	private List<HomeInfo> homeInfoList;
	
	public ListHomeResult(int requestId) {
		this.reqCmd = PlatformCmd.listHome;
		this.requestId = requestId;
	}
	
	public ListHomeResult(int requestId, List<HomeInfo> homeInfoList) {
		this(requestId);
		this.homeInfoList = homeInfoList;
	}
	
	/**
	 * Returns the stored list itself; null for results created through the id-only constructor.
	 */
	public List<HomeInfo> getHomeInfoList() {
		return this.homeInfoList;
	}
	
}
