/*
 * Details of one free service: id, type, name, space size, time length, count and state.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取免费服务详情
 */
public class GetFreeServiceChildResponse {
    public int service_id;
    public int service_type;
    public String service_name;
    public int space_size;
    public int time_len;
    public int num;
    public int service_state;
}
