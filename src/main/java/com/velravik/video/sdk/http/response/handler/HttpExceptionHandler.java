/*
 * Dispatches an exception to one of three abstract callbacks by its concrete type, so a subclass
 * supplies the handling for each kind of HTTP failure. handleException checks for client, then
 * network, then server exceptions in that order. Any other exception is wrapped in a new
 * HttpClientException and sent to the client callback. The method returns the handler itself, so a
 * call can be chained.
 */
package com.velravik.video.sdk.http.response.handler;

import com.velravik.video.sdk.http.data.HttpStatus;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;

/**
 * 异常处理类。
 *
 */
public abstract class HttpExceptionHandler {

	
	public HttpExceptionHandler handleException(Exception e) {
		// A null exception runs no callback, but the handler is still returned.
		if (e != null)
		{
			if (e instanceof HttpClientException) 
			{
				HttpClientException httpClientException = (HttpClientException) e;
				onClientException(httpClientException, httpClientException.getExceptionType());
			} else if (e instanceof HttpNetException)
			{
				HttpNetException httpNetException = (HttpNetException) e;
				onNetException(httpNetException, httpNetException.getExceptionType());
			} else if (e instanceof HttpServerException) 
			{
				HttpServerException httpServerException = (HttpServerException) e;
				// Only the server callback also receives the HTTP status carried by the exception.
				onServerException(httpServerException, httpServerException.getExceptionType(),
						httpServerException.getHttpStatus());
			} else {
				// An exception outside the three HTTP types, such as an IllegalStateException, is
				// wrapped so the client callback still gets an HttpClientException and its type.
				HttpClientException httpClientException = new HttpClientException(e);
				onClientException(httpClientException, httpClientException.getExceptionType());
			}
		}
		return this;
	}
	
	/**
	 * 客户端异常时回调该方法。
	 *
	 * @param clientException
	 * @param clientExceptionType
	 */
	protected abstract void onClientException(HttpClientException clientException,
			HttpClientException.ClientException clientExceptionType);
	
	/**
	 * 网络异常时回调该方法。
	 * 
	 * @param netException
	 * @param netExceptionType
	 */
	protected abstract void onNetException(HttpNetException netException,
			HttpNetException.NetException netExceptionType);
	
	/**
	 * 服务器异常时回调该方法。
	 * 
	 * @param serverException
	 * @param serverExceptionType
	 * @param httpStatus
	 */
	protected abstract void onServerException(HttpServerException serverException,
			HttpServerException.ServerException serverExceptionType, HttpStatus httpStatus);
}
