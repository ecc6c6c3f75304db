package com.velravik.video.sdk.http.exception;

/**
 * An HTTP call that did not give a usable answer: on the client's side, the network's or the
 * server's (see {@link #getType()}).
 */
public abstract class HttpException extends RuntimeException {

	public enum ExceptionType {
		client, net, server
	}

	private final ExceptionType type;

	protected HttpException(ExceptionType type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public ExceptionType getType() {
		return type;
	}
}
