/*
 * Carries a page of cloud records plus a total count for a getCloudRecordList request; both
 * constructors end in the full one, which sets request id, command tag, list and total in one
 * place.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudRecord;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetCloudRecordListResult extends PlatformResult {
	
	/**
	 * Delegates with a null list and a total of 0, so getCloudRecordList returns null and getTotal
	 * returns 0 for an id-only result.
	 */
	public GetCloudRecordListResult(int requestId) {
		this(requestId, null, 0);
	}

	private List<CloudRecord> list;
	private int total;
	
	public GetCloudRecordListResult(int requestId,
			List<CloudRecord> list, int total) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getCloudRecordList;
		this.list = list;
		this.total = total;
	}
	
	public List<CloudRecord> getCloudRecordList() {
		return list;
	}

	/**
	 * The total is stored as received and kept apart from the list, so it may differ from the list
	 * size.
	 */
	public int getTotal() {
		return total;
	}

	
}
