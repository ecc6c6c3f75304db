/*
 * Carries file objects and a total for a getObjectsList request; the full constructor chains to
 * the id-only one so the command tag is always set.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetObjectsListResult extends PlatformResult{

	/**
	 * Set only by the full constructor and 0 otherwise.
	 */
	private int total;
	
	private List<FileObject> fileObjectList;
	
	public GetObjectsListResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getObjectsList;
	}
	
	/**
	 * Stores the list reference and total as received; an id-only result keeps the list null.
	 */
	public GetObjectsListResult(int requestId,
			List<FileObject> fileObjectList, int total) {
		this(requestId);
		this.fileObjectList = fileObjectList;
		this.total = total;
	}

	public List<FileObject> getFileObjectList() {
		return fileObjectList;
	}

	public void setFileObjectList(List<FileObject> fileObjectList) {
		this.fileObjectList = fileObjectList;
	}
	
	
}
