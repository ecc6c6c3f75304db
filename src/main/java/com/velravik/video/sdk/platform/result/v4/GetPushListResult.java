/*
 * Result for PlatformCmd.getPushList holding an optional list of PushMsg entries, stored after the
 * id-only constructor has set the tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * 获取批量设备的推送信息结果
 */

public class GetPushListResult extends PlatformResult {

	private List<PushMsg> pushMsgInfoList;

	public GetPushListResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getPushList;
	}

	public GetPushListResult(int requestId, List<PushMsg> pushMsgInfoList) {
		this(requestId);
		this.pushMsgInfoList = pushMsgInfoList;
	}

	/**
	 * Returns the list reference given at construction, or null if none was given.
	 */
	public List<PushMsg> getPushMsgInfoList() {
		return pushMsgInfoList;
	}
}
