/*
 * Defines the JSON parsing calls the app uses and hands out one shared instance, created lazily as
 * a GsonJsonParser.
 */
package com.zenlavex.homemate.json;

import java.util.List;

public abstract class JsonParser2 {

    private static JsonParser2 instance;

    public static JsonParser2 getInstance() {
        if (instance == null) {
            instance = new GsonJsonParser();
        }
        return instance;
    }

    public abstract <T> T fromJson2(String json, Class<T> classOfT);

    /**
     * classOfT is the array class of the element type, for example Foo[].class for a list of Foo.
     */
    public abstract <T> List<T> fromJsonList(String json, Class<T[]> classOfT);
}
