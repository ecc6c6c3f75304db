package com.ra.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** JSON to beans and back (Gson); a text that does not parse gives null. */
public class DataPaser {
    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * The first object in the text (JSON, or the toString() of a bean or of a list of beans, as the
     * callers pass) as a map; nested objects become maps, arrays lists. Null if it does not parse.
     */
    public static Map<String, Object> parseJSON2Map(String json) {
        try {
            return toMap(new JSONObject(json.substring(json.indexOf('{'))));
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
