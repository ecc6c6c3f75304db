/*
 * Result for inviting a home member, holding only the request id and the
 * PlatformCmd.inviteHomeMember tag set on construction.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class InviteHomeMemberResult extends PlatformResult {
	public InviteHomeMemberResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.inviteHomeMember;
	}
}
