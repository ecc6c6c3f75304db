/*
 * Holds one system push entry and, nested, a standalone shape for share-message details.
 */
package com.velravik.video.sdk.platform.response;

import com.google.gson.JsonElement;

public class GetSysPushListResponse {
    public String device_id;
    public int msg_type;
    /**
     * Gson leaves msg_body as a raw JsonElement, so the caller decides whether it is an object,
     * array or primitive.
     */
    public JsonElement msg_body;
    public int id;
    public int is_read;
    public long create_time;

    public static class SysShareMsgResponse {
        public String device_id;
        public String user_name;
        public String like_name;
        public int msg_type;
    }
}
