/*
 * Carries the id returned for an objectAdd request, or an HTTP exception with a code when the
 * request failed.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObjectAddResult extends PlatformResult {
	
	private HttpException ex;
	
	private int code;

	public ObjectAddResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.objectAdd;
	}
	
	public ObjectAddResult(int requestId,  String id) {
		this(requestId);
		this.id = id;
	}


	/**
	 * Failure form: chains to this(0), so the request id is 0 and the id stays null.
	 */
	public ObjectAddResult(HttpException ex, int code) {
		this(0);
		this.ex = ex;
		this.code = code;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	
	public HttpException getHttpException() {
		return ex;
	}
	/**
	 * Reads the local code field, which stays 0 unless the exception form set it.
	 */
	public int getErrorCode() {
		return code;
	}
	
	/**
	 * Placed last but initialised like any field; null until the id constructor or setId assigns
	 * it.
	 */
	private String id;
	
}
