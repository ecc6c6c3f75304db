/*
 * Holds the reply to a getUploadObjectInfo request: file object info with a total on success, or
 * an HTTP exception with a code. The forms built from a request id leave exception null and code
 * 0, while the exception forms chain to this(0), so their request id is 0.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUploadObjectInfoResult extends PlatformResult {

	private List<FileObjectInfo> list;
	private int total;
	private HttpException exception;
	/**
	 * Assigned only by the exception-and-code constructor; every other form keeps 0.
	 */
	private int code = 0;

	public GetUploadObjectInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUploadObjectInfo;
	}
	
	public GetUploadObjectInfoResult(int requestId,
			List<FileObjectInfo> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}
	
	/**
	 * Failure form: list stays null and total 0, the exception and code are kept.
	 */
	public GetUploadObjectInfoResult(HttpException exception, int code) {
		this(0);
		this.code = code;
		this.exception = exception;
	}
	
	/**
	 * Keeps an exception alongside list and total, but code stays 0 here, so getErrorCode alone
	 * does not show the exception.
	 */
	public GetUploadObjectInfoResult(List<FileObjectInfo> list, HttpException exception, int total) {
		this(0);
		this.exception = exception;
		this.list = list;
		this.total = total;
	}
	
	public List<FileObjectInfo> getFileObjectInfos() {
		return list;
	}
	
	public int getCount() {
		return total;
	}
	

	
	public HttpException getHttpException() {
		return exception;
	}
	
	/**
	 * Reads the local code field, not the inherited errorCode.
	 */
	public int getErrorCode() {
		return code;
	}
}
