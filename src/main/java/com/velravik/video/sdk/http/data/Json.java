package com.velravik.video.sdk.http.data;

import com.google.gson.Gson;

/**
 * Turns objects into JSON text and back (handing on to Gson).
 */
public class Json {
	private static final Json INSTANCE = new Json();
	private final Gson gson = new Gson();

	public static Json get() {
		return INSTANCE;
	}

	public String toJson(Object data) {
		return gson.toJson(data);
	}

	public <T> T toObject(String json, Class<T> claxx) {
		return gson.fromJson(json, claxx);
	}
}
