/*
 * Result for removing a home member that stores only the request id and the
 * PlatformCmd.delHomeMember tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class DelHomeMemberResult extends PlatformResult {
	public DelHomeMemberResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.delHomeMember;
	}
}
