package com.velravik.video.sdk.platform.handler;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * Receives the result of a platform call on the main thread.
 */
public interface PlatformResultHandler {
	/** The platform did what was asked; the result's class depends on the call. */
	void onSuccess(PlatformResult result);

	/** The platform answered with the error code {@code errorCode}. */
	void onCommandExecFailure(PlatformResult result, int errorCode);

	/** The call did not reach the platform or its answer could not be read. */
	void onOtherFailure(PlatformResult result, HttpException e);
}
