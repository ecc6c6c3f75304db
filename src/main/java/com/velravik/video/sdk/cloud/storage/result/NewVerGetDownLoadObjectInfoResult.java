/*
 * Carries file object info and a total for a download object query, under the same
 * getDownLoadObjectInfo command tag as GetDownLoadObjectInfoResult but without exception or code
 * fields.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class NewVerGetDownLoadObjectInfoResult extends PlatformResult {

	private int total;
	private List<FileObjectInfo> list;
	

	public NewVerGetDownLoadObjectInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDownLoadObjectInfo;
	}
	
	/**
	 * Chains to the id-only form for the tag, then stores the list reference and total.
	 */
	public NewVerGetDownLoadObjectInfoResult(int requestId,
			List<FileObjectInfo> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}

	
	public List<FileObjectInfo> getFileInfoList() {
		return list;
	}
	
	public void setFileInfoList(List<FileObjectInfo> list) {
		this.list = list;
	}
	
	/**
	 * Returns the stored total, 0 unless set by the full constructor or setCount.
	 */
	public int getCount() {
		return total;
	}
	
	public void setCount(int total) {
		this.total = total;
	}
	
}
