package com.velravik.video.sdk.http.request;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.parser.StringParser;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: its address, method, headers and body, how often a failed send is tried
 * again, and how many times the platform has sent it again on another port.
 */
public class Request {
	private String url;
	private HttpMethod method;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private JsonBody httpBody;
	private StringParser dataParser;
	private int retryMaxTimes;
	private int reSendTimes;
	private int maxReSendTimes;
	private volatile boolean aborted;

	public Request(String url) {
		this.url = url;
	}

	/** The address; a request without one cannot be sent. */
	public String getUrl() throws HttpClientException {
		if (url == null || url.isEmpty()) {
			throw new HttpClientException(HttpClientException.ClientException.UrlIsNull);
		}
		return url;
	}

	public Request setUrl(String url) {
		this.url = url;
		return this;
	}

	/** POST when a method was set so or a body is given, else GET. */
	public HttpMethod getMethod() {
		if (method != null) {
			return method;
		}
		return httpBody != null ? HttpMethod.Post : HttpMethod.Get;
	}

	public Request setMethod(HttpMethod method) {
		this.method = method;
		return this;
	}

	public Request addHeader(String name, String value) {
		headers.put(name, value == null ? "" : value);
		return this;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public JsonBody getHttpBody() {
		return httpBody;
	}

	public Request setHttpBody(JsonBody httpBody) {
		this.httpBody = httpBody;
		return this;
	}

	public StringParser getDataParser() {
		return dataParser;
	}

	public Request setDataParser(StringParser dataParser) {
		this.dataParser = dataParser;
		return this;
	}

	public int getRetryMaxTimes() {
		return retryMaxTimes;
	}

	public Request setRetryMaxTimes(int retryMaxTimes) {
		this.retryMaxTimes = retryMaxTimes;
		return this;
	}

	public int getReSendTimes() {
		return reSendTimes;
	}

	public void setReSendTimes(int reSendTimes) {
		this.reSendTimes = reSendTimes;
	}

	public int getMaxReSendTimes() {
		return maxReSendTimes;
	}

	public void setMaxReSendTimes(int maxReSendTimes) {
		this.maxReSendTimes = maxReSendTimes;
	}

	/** Drops the request: its answer, if one still comes, is not handed on. */
	public void abort() {
		aborted = true;
	}

	public boolean isAborted() {
		return aborted;
	}

	@Override
	public String toString() {
		return getMethod() + " " + url + (httpBody == null ? "" : " " + httpBody);
	}
}
