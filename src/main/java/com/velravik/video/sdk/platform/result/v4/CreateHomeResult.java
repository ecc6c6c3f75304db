/*
 * Result of creating a home, tagged with PlatformCmd.createHome and optionally carrying the new
 * home's guid and id.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CreateHomeResult extends PlatformResult {

	private String homeGuid;
	private String homeId;
	
	public CreateHomeResult(int requestId) {
		this.reqCmd = PlatformCmd.createHome;
		this.requestId = requestId;
	}
	
	/**
	 * Chains to the id-only constructor so reqCmd and requestId are filled first, then stores both
	 * identifiers as given; the id-only form leaves getHomeGuid and getHomeId returning null.
	 */
	public CreateHomeResult(int requestId, String homeGuid, String homeId) {
		this(requestId);
		this.homeGuid = homeGuid;
		this.homeId = homeId;
	}
	
	public String getHomeGuid() {
		return this.homeGuid;
	}
	
	public String getHomeId() {
		return this.homeId;
	}
}
