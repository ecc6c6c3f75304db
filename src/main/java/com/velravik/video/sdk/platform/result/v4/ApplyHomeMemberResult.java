/*
 * Carries the request id and the PlatformCmd.applyHomeMember tag for a home-member application;
 * the constructor sets both and nothing more.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 申请家庭成员结果
 */

public class ApplyHomeMemberResult extends PlatformResult {
	public ApplyHomeMemberResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.applyHomeMember;
	}
}
