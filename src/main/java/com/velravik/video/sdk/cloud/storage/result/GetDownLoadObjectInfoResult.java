/*
 * Holds the reply to a getDownLoadObjectInfo request either as download object details with a
 * count or as an HTTP exception with a code. The request-id constructors leave exception null and
 * code 0; the exception forms chain to this(0), so their request id is 0. getErrorCode and
 * getHttpException read only these local fields.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDownLoadObjectInfoResult extends PlatformResult {

	private int count;
	private List<DownLoadObjectInfo> downLoadObjectInfo;
	private HttpException exception;
	/**
	 * Kept apart from the inherited errorCode field; only the two exception constructors assign
	 * it.
	 */
	private int code;

	public List<DownLoadObjectInfo> getDownLoadObjectInfo() {
		return downLoadObjectInfo;
	}
	public void setDownLoadObjectInfo(List<DownLoadObjectInfo> downLoadObjectInfo) {
		this.downLoadObjectInfo = downLoadObjectInfo;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public GetDownLoadObjectInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDownLoadObjectInfo;
	}
	
	public GetDownLoadObjectInfoResult(int requestId,
			List<DownLoadObjectInfo> downLoadObjectInfo, int count) {
		this(requestId);
		this.downLoadObjectInfo = downLoadObjectInfo;
		this.count = count;
	}
	
	/**
	 * For a failed request: list stays null and count stays 0, while the exception and code are
	 * kept.
	 */
	public GetDownLoadObjectInfoResult(HttpException exception, int code){
		this(0);
		this.code = code;
		this.exception = exception;
	}

	/**
	 * The code argument is stored and returned by getErrorCode for this form.
	 */
	public GetDownLoadObjectInfoResult(List<DownLoadObjectInfo> downLoadObjectInfo, int count,
			HttpException exception, int code) {
		this(0);
		this.code = code;
		this.exception = exception;
		this.downLoadObjectInfo = downLoadObjectInfo;
		this.count = count;
	}
	
	/**
	 * Reads the local code field, not the inherited errorCode, so results built from a request id
	 * return 0.
	 */
	public int getErrorCode() {
		return code;
	}
	
	public HttpException getHttpException() {
		return exception;
	}
	
}
