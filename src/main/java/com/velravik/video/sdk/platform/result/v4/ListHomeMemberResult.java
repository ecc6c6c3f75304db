/*
 * Result of listing home members, tagged with PlatformCmd.listHomeMember. The two-argument
 * constructor runs the id-only constructor first and then keeps the HomeMember list reference.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;

import java.util.List;

public class ListHomeMemberResult extends PlatformResult {
	private List<HomeMember> homeMemberList;

	public ListHomeMemberResult(int requestId) {
		this.reqCmd = PlatformCmd.listHomeMember;
		this.requestId = requestId;
	}

	public ListHomeMemberResult(int requestId, List<HomeMember> homeMemberList) {
		this(requestId);
		this.homeMemberList = homeMemberList;
	}
	
	/**
	 * Hands out the same list instance held by the result, or null when no list was given at
	 * construction.
	 */
	public List<HomeMember> getHomeMemberList() {
		return this.homeMemberList;
	}

}
