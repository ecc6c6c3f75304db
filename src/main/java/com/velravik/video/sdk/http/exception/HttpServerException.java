package com.velravik.video.sdk.http.exception;

import com.velravik.video.sdk.http.data.HttpStatus;

/**
 * The server answered with an error status, or with a body that could not be read.
 */
public class HttpServerException extends HttpException {

	public enum ServerException {
		ServerInnerError, ServerReject, ServerDataError
	}

	private final ServerException exceptionType;
	private final HttpStatus httpStatus;

	public HttpServerException(ServerException exceptionType, HttpStatus httpStatus, Throwable cause) {
		super(ExceptionType.server, exceptionType.name() + " " + httpStatus, cause);
		this.exceptionType = exceptionType;
		this.httpStatus = httpStatus;
	}

	public ServerException getExceptionType() {
		return exceptionType;
	}

	public HttpStatus getHttpStatus() {
		return httpStatus;
	}

	@Override
	public String toString() {
		return "HttpServerException: " + exceptionType + " " + httpStatus;
	}
}
