/*
 * Carries playback info entries and a total count for a getCloudRecordPlayInfo request; the
 * id-only constructor delegates to the full one so the command tag is set in one place.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetCloudRecordPlayInfoResult extends PlatformResult{

	/**
	 * Passes a null list and a total of 0, so getCloudRecordPlayInfoList returns null and getTotal
	 * returns 0.
	 */
	public GetCloudRecordPlayInfoResult(int requestId) {
		this(requestId, null, 0);
	}

	private List<CloudRecordPlayInfo> list;
	private int total;
	
	public GetCloudRecordPlayInfoResult(int requestId,
			List<CloudRecordPlayInfo> list, int total) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getCloudRecordPlayInfo;
		this.list = list;
		this.total = total;
	}

	public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
		return list;
	}

	/**
	 * Returns the total exactly as passed in, with no link to how many entries the list holds.
	 */
	public int getTotal() {
		return total;
	}
	
	
	
	
}
