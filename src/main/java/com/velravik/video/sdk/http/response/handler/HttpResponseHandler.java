package com.velravik.video.sdk.http.response.handler;

import com.velravik.video.sdk.http.response.Response;

/**
 * Receives a raw {@link Response} on the main thread.
 */
public abstract class HttpResponseHandler {
	public abstract void handleResponse(Response res);
}
