/*
 * Result for PlatformCmd.getSysPushList holding SysMsgInfo entries; the list constructor calls the
 * id-only constructor first, then stores the list reference as passed.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;

import java.util.List;

/**
 * 获取用户所有消息推送结果
 */

public class GetSysPushListResult extends PlatformResult {

	private List<SysMsgInfo> sysMsgInfoList;

	public GetSysPushListResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getSysPushList;
	}

	public GetSysPushListResult(int requestId, List<SysMsgInfo> sysMsgInfoList) {
		this(requestId);
		this.sysMsgInfoList = sysMsgInfoList;
	}

	/**
	 * Gives back the same list instance, or null if the result was created with just a request id.
	 */
	public List<SysMsgInfo> getSysMsgInfoList() {
		return sysMsgInfoList;
	}
}
