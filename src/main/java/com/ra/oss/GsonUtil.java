package com.ra.oss;

import com.google.gson.Gson;

/**
 * Parses an answer into its bean; null when the text is not that bean's JSON.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T converBen(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
