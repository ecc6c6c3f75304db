/*
 * Carries user cloud tokens, a total, an error code and an optional HTTP exception for a
 * getUserCloudToken request. Every constructor ends in the id-only form, so the command tag is
 * always set: the list and exception forms go through the id-and-error-code form, which then calls
 * it.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserCloudTokenResult extends PlatformResult{

	private int total;
	
	private HttpException ex;

	/**
	 * Failure form: after the error code is set, the exception is stored; list stays null and
	 * total 0.
	 */
	public GetUserCloudTokenResult(int requestId, int errorCode,
			HttpException ex) {
		this(requestId, errorCode);
		this.ex = ex;
	}
	
	/**
	 * Declared between constructors but still an ordinary field, null until the full constructor
	 * or setUserCloudTokenList assigns it.
	 */
	private List<UserCloudToken> infos;
	
	public GetUserCloudTokenResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUserCloudToken;
	}

	public GetUserCloudTokenResult(int requestId,
			List<UserCloudToken> infos, int total, int errorCode) {
		this(requestId, errorCode);
		this.infos = infos;
		this.total = total;
	}
	
	
	
	/**
	 * Shared step for the other forms: sets the tag through the id-only constructor, then the
	 * inherited error code.
	 */
	public GetUserCloudTokenResult(int requestId,  int errorCode) {
		this(requestId);
		this.errorCode = errorCode;
	}

	public HttpException getHttpException() {
		return ex;
	}
	
	public List<UserCloudToken> getUserCloudTokenList() {
		return infos;
	}
	
	public void setUserCloudTokenList(List<UserCloudToken> infos) {
		this.infos = infos;
	}
	
	/**
	 * Returns the stored total, not the list size.
	 */
	public int getCount() {
		return total;
	}
	
	public void setCount(int total) {
		this.total = total;
	}
}
