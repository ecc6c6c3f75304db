/*
 * Holds a parsed platform reply: a numeric code, request_id and count, plus code_msg and body kept
 * as raw Gson trees. The getters convert those trees on demand, through the shared Json helper,
 * into whatever class the caller names, either as one object or as a list.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.data.Json;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>通用返回对象</p>
 */
public class BaseResponse {
    public int code;
    /**
     * Kept as a JsonElement so it may be an object, array or primitive until a getter fixes its
     * shape.
     */
    public JsonElement code_msg;
    public JsonElement body;
    public int request_id;
    public int count;

    /**
     * Returns null when code_msg is absent; conversion errors are not caught here.
     */
    public <T> T getCodeMsg(Class<T> claxx) {
        if (code_msg != null) {
            return Json.get().toObject(code_msg.toString(), claxx);
        }
        return null;
    }

    /**
     * Yields an empty list when code_msg is missing or is not an array. Empty-object elements are
     * skipped, and elements that fail to convert are logged and dropped, so [{"a":1},{},{"a":2}]
     * gives two items.
     */
    public <T> List<T> getCodeMsgAsList(Class<T> claxx) {
        List<T> list = new ArrayList<>();
        if (code_msg == null) {
            return list;
        }
        if (!code_msg.isJsonArray()) {
            return list;
        }
        JsonArray array = code_msg.getAsJsonArray();
        for (JsonElement e : array) {
            try {
                if ("{}".equals(e.toString())) {
                    continue;
                }
                T t = Json.get().toObject(e.toString(), claxx);
                list.add(t);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return list;
    }

    public <T> T getBody(Class<T> claxx) {
        if (body != null) {
            return Json.get().toObject(body.toString(), claxx);
        }
        return null;
    }

    public <T> List<T> getBodyAsList(Class<T> claxx) {
        List<T> list = new ArrayList<>();
        if (body == null) {
            return list;
        }
        if (!body.isJsonArray()) {
            return list;
        }
        JsonArray array = body.getAsJsonArray();
        for (JsonElement e : array) {
            try {
                if ("{}".equals(e.toString())) {
                    continue;
                }
                T t = Json.get().toObject(e.toString(), claxx);
                list.add(t);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Calls toString on body directly, so body must be non-null here.
     */
    public String getBody() {
        return body.toString();
    }
}
