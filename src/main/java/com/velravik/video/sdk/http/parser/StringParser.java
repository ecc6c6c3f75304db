package com.velravik.video.sdk.http.parser;

/**
 * Keeps an answer's body as plain text.
 */
public class StringParser {
	private String data;

	public void parse(String body) {
		data = body;
	}

	public String getData() {
		return data;
	}
}
