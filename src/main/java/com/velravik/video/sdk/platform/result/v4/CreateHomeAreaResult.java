/*
 * Result of creating a home area, tagged with PlatformCmd.createHomeArea. The two-argument
 * constructor chains to the one-argument one, so the tag and id are always set, then adds the area
 * guid; getAreaGuid returns null if only the id constructor was used.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CreateHomeAreaResult extends PlatformResult {

	private String areaGuid;
	
	public CreateHomeAreaResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.createHomeArea;
	}

	public CreateHomeAreaResult(int requestId, String areaGuid) {
		this(requestId);
		this.areaGuid = areaGuid;
	}
	
	public String getAreaGuid() {
		return this.areaGuid;
	}

}
