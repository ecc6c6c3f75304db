/*
 * Result for accepting or rejecting a member's application, storing only the request id and the
 * PlatformCmd.handleHomeApplycation tag set in its constructor.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 同意或拒绝成员加入家庭结果
 */

public class HandleHomeApplycationResult extends PlatformResult {
	public HandleHomeApplycationResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.handleHomeApplycation;
	}
}
