/*
 * Result of listing a home's areas, tagged with PlatformCmd.listHomeArea. The list constructor
 * delegates to the id-only one for the tag and id, then stores the HomeArea list as given.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;

import java.util.List;

public class ListHomeAreaResult extends PlatformResult {
	private List<HomeArea> homeAreaList;

	public ListHomeAreaResult(int requestId) {
		this.reqCmd = PlatformCmd.listHomeArea;
		this.requestId = requestId;
	}

	public ListHomeAreaResult(int requestId, List<HomeArea> homeAreaList) {
		this(requestId);
		this.homeAreaList = homeAreaList;
	}
	
	/**
	 * Returns the stored reference without copying; null if the result was built with only a
	 * request id.
	 */
	public List<HomeArea> getHomeAreaList() {
		return this.homeAreaList;
	}

}
