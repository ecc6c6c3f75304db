package com.velravik.video.sdk.http.request.content;

import com.velravik.video.sdk.http.data.Json;

/**
 * A request body: the given object as JSON text.
 */
public class JsonBody {
	private final String json;

	public JsonBody(Object data) {
		json = Json.get().toJson(data);
	}

	public String getJson() {
		return json;
	}

	@Override
	public String toString() {
		return json;
	}
}
