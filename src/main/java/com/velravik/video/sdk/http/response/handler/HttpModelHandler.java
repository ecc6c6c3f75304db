package com.velravik.video.sdk.http.response.handler;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.response.Response;

/**
 * Receives an answer read as its type argument T (see HttpAsyncExecutor), on the main thread:
 * onSuccess with the data, or onFailure with what went wrong.
 */
public abstract class HttpModelHandler<T> {

	public void handleModelData(T data, Response res) {
		if (res != null && res.isSuccess() && data != null) {
			onSuccess(data, res);
		} else {
			HttpException e = res == null ? null : res.getException();
			if (e == null) {
				e = new HttpClientException(HttpClientException.ClientException.OtherException);
			}
			onFailure(e, res);
		}
	}

	protected abstract void onSuccess(T data, Response res);

	protected abstract void onFailure(HttpException e, Response res);
}
