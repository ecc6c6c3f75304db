package com.velravik.video.sdk.http.exception;

/**
 * The server could not be reached: no network, the host or port did not answer, or it answered
 * too late.
 */
public class HttpNetException extends HttpException {

	public enum NetException {
		NetworkError, UnReachable, Timeout
	}

	private final NetException exceptionType;

	public HttpNetException(NetException exceptionType, Throwable cause) {
		super(ExceptionType.net, exceptionType.name(), cause);
		this.exceptionType = exceptionType;
	}

	public NetException getExceptionType() {
		return exceptionType;
	}

	@Override
	public String toString() {
		return "HttpNetException: " + exceptionType + (getCause() == null ? "" : " (" + getCause() + ")");
	}
}
