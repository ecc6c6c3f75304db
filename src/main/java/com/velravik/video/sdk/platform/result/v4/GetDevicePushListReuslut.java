/*
 * Result for PlatformCmd.getDevicePushList holding PushMsg entries in a map keyed by string. The
 * map constructor calls the id-only constructor first, so the tag is set before the map is stored.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

/**
 * 获取批量设备的推送信息结果（按键映射）
 */

public class GetDevicePushListReuslut extends PlatformResult {

	private Map<String, PushMsg> pushMsgInfoMap;

	public GetDevicePushListReuslut(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getDevicePushList;
	}

	public GetDevicePushListReuslut(int requestId, Map<String, PushMsg> pushMsgInfoMap) {
		this(requestId);
		this.pushMsgInfoMap = pushMsgInfoMap;
	}

	/**
	 * Returns the map instance held by the result, not a copy; null when the result was built with
	 * only a request id.
	 */
	public Map<String, PushMsg> getPushMsgInfoMap() {
		return pushMsgInfoMap;
	}
}
