/*
 * Implements JsonParser2 with Gson, turning JSON text into an object, an array or a list of a
 * given class.
 */
package com.zenlavex.homemate.json;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class GsonJsonParser extends JsonParser2 {

    private Gson gson;

    /**
     * Creates one Gson on first use and reuses it for later calls.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public <T> T fromJson2(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }


    public <T> T[] fromJsonArray(String json, Class<T[]> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    @Override
    public <T> List<T> fromJsonList(String json, Class<T[]> classOfT) {
        // Parses into an array and wraps it with Arrays.asList, so the returned list is fixed-size
        // and rejects add or remove.
        return Arrays.asList(fromJsonArray(json, classOfT));
    }
}
