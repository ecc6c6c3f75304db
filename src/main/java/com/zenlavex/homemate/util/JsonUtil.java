/*
 * Converts a HashMap into a single-quoted JSON-like string, and parses a JSON object with numeric
 * keys into an Integer-keyed map.
 */
package com.zenlavex.homemate.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String hashMapToJson(HashMap data) {
        if (data != null && data.size() > 0) {
            // Built by string concatenation with every value quoted: a map {a=1} gives
            // "{'a':'1'}", with entries in HashMap iteration order. The trailing comma is cut
            // before the closing brace, and a null or empty map gives null.
            String json = "{";
            for (Map.Entry<String, Integer> entry : (Set<Map.Entry<String, Integer>>) data.entrySet()) {
                json = json + "\'" + entry.getKey() + "\':";
                json = json + "\'" + entry.getValue() + "\'" + ",";
            }
            return json.substring(0, json.lastIndexOf(",")) + "}";
        }
        return null;
    }

    public static HashMap<Integer, String> parseJSON2Map(String jsonStr) {
        if (jsonStr == null) {
            return null;
        }
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        JSONObject json;
        try {
            // Each key must parse as an int, or NumberFormatException escapes, since only
            // JSONException is caught; each value is cast to String. {"1":"on"} gives {1="on"},
            // while invalid JSON prints the error and returns null. A key written "01" is looked
            // up again as "1".
            json = new JSONObject(jsonStr);
            Iterator<String> keyIter = json.keys();
            while (keyIter.hasNext()) {
                Integer key = Integer.parseInt(keyIter.next());
                map.put(key, (String) json.get(String.valueOf(key)));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
