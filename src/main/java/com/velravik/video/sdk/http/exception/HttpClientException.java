package com.velravik.video.sdk.http.exception;

/**
 * A request that could not be made on this side: wrong parameters, not signed in, or a fault of
 * its own.
 */
public class HttpClientException extends HttpException {

	public enum ClientException {
		UrlIsNull, ParameterException, LoginStatusError, OtherException
	}

	private final ClientException exceptionType;

	public HttpClientException(ClientException exceptionType) {
		super(ExceptionType.client, exceptionType.name(), null);
		this.exceptionType = exceptionType;
	}

	public HttpClientException(Throwable cause) {
		super(ExceptionType.client, String.valueOf(cause), cause);
		this.exceptionType = ClientException.OtherException;
	}

	public ClientException getExceptionType() {
		return exceptionType;
	}

	@Override
	public String toString() {
		return "HttpClientException: " + exceptionType + (getCause() == null ? "" : " (" + getCause() + ")");
	}
}
