/*
 * Carries user device cloud tokens, a total, an error code and an optional HTTP exception for a
 * getUserDeviceCloudToken request. The list and exception forms both go through the
 * id-and-error-code form, which sets request id, command tag and error code directly.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserDeviceCloudTokenResult extends PlatformResult {
	private int total;
	
	private HttpException ex;
	
	private List<UserCloudToken> infos;
	
	public GetUserDeviceCloudTokenResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUserDeviceCloudToken;
	}

	/**
	 * Sets the error code via the two-argument form before storing list and total, so a caller can
	 * pass both data and a nonzero code.
	 */
	public GetUserDeviceCloudTokenResult(int requestId,
			List<UserCloudToken> infos, int total, int errorCode) {
		this(requestId, errorCode);
		this.infos = infos;
		this.total = total;
	}
	
	/**
	 * Assigns the fields itself rather than calling the id-only constructor; both set the same
	 * command tag and must change together.
	 */
	public GetUserDeviceCloudTokenResult(int requestId, int errorCode) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getUserDeviceCloudToken;
		this.errorCode = errorCode;
	}

	public HttpException getHttpException() {
		return ex;
	}


	/**
	 * Failure form: list stays null, total 0, and the exception is kept for getHttpException.
	 */
	public GetUserDeviceCloudTokenResult(int requestId, int errorCode, HttpException ex) {
		this(requestId, errorCode);
		this.ex = ex;
	}
	
	
	public List<UserCloudToken> getUserCloudTokenList() {
		return infos;
	}
	
	public void setUserCloudTokenList(List<UserCloudToken> infos) {
		this.infos = infos;
	}
	
	/**
	 * Returns the stored total, 0 unless the full constructor or setCount assigned it.
	 */
	public int getCount() {
		return total;
	}
	
	public void setCount(int total) {
		this.total = total;
	}
}
