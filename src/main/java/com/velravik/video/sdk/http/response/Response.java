package com.velravik.video.sdk.http.response;

import com.velravik.video.sdk.http.data.HttpStatus;
import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.parser.StringParser;
import com.velravik.video.sdk.http.request.Request;

/**
 * The answer to one {@link Request}: its status and body, or the exception that stopped it.
 */
public class Response {
	private final Request request;
	private HttpStatus httpStatus;
	private String body;
	private HttpException exception;

	public Response(Request request) {
		this.request = request;
	}

	public Request getRequest() {
		return request;
	}

	public HttpStatus getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(HttpStatus httpStatus) {
		this.httpStatus = httpStatus;
	}

	public String getString() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
		if (request != null && request.getDataParser() != null) {
			request.getDataParser().parse(body);
		}
	}

	public HttpException getException() {
		return exception;
	}

	public void setException(HttpException exception) {
		this.exception = exception;
	}

	/** True when the server answered with a 2xx status and nothing failed. */
	public boolean isSuccess() {
		return exception == null && httpStatus != null && httpStatus.getCode() / 100 == 2;
	}

	public StringParser getDataParser() {
		return request == null ? null : request.getDataParser();
	}

	/**
	 * The body read as the given class, or null when there is none; a body that is not such JSON
	 * marks this answer as failed.
	 */
	public <T> T getObject(Class<T> claxx) {
		if (body == null || claxx == null) {
			return null;
		}
		try {
			return Json.get().toObject(body, claxx);
		} catch (RuntimeException e) {
			exception = new HttpServerException(HttpServerException.ServerException.ServerDataError, httpStatus, e);
			return null;
		}
	}

	@Override
	public String toString() {
		return "Response " + httpStatus + " " + (exception != null ? exception : body);
	}
}
