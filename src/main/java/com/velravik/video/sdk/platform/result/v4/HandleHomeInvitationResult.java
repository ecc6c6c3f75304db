/*
 * Result for answering a home invitation; the constructor sets the request id and the
 * PlatformCmd.handleHomeInvitation tag, and it holds no other data.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 同意或拒绝家庭邀请结果
 */  

public class HandleHomeInvitationResult extends PlatformResult {
	public HandleHomeInvitationResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.handleHomeInvitation;
	}

}
