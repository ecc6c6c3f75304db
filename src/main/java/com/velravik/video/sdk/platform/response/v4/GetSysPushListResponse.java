/*
 * Holds one system push entry; msg_body is a String here, not a JsonElement.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述 获取系统推送返回的body数据
 */

public class GetSysPushListResponse {
    public int is_read;
    public long create_time;
    public int id;
    public int msg_type;
    public String device_id;
    public String msg_body;
}
