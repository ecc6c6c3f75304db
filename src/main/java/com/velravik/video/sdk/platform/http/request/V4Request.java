package com.velravik.video.sdk.platform.http.request;

import com.velravik.video.sdk.http.request.Request;

/**
 * A request to one of the platform's v4 servers (home, device, message, registration, command).
 */
public class V4Request extends Request {

	public V4Request(String url) {
		super(url);
	}
}
