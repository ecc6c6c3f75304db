/*
 * Base result of a platform request: subclasses fill the protected error code, HTTP exception,
 * request id and command, and callers read them only through the getters.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 *
 * @desc 服务请求结果基类 <p>
 *
 */
public class PlatformResult {
	protected int errorCode;

	protected HttpException httpException;

	protected int requestId;

	protected PlatformCmd reqCmd;

	public int getRequestId() {
		return requestId;
	}

	public PlatformCmd getRequestCommand() {
		return reqCmd;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public HttpException getHttpException() {
		return httpException;
	}
}
