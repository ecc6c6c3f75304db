/*
 * One order list entry: order id, service details, country, fee with currency, space, count, time
 * length, states and create time.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取成员订单列表
 */
public class GetUserOrderCloudListResponse {
    public String order_id;
    public int service_type;
    public int service_id;
    public String service_name;
    public String country;
    public float total_fee;
    public String currency;
    public int space_size;
    public int num;
    public int time_len;
    public int state;
    public int create_time;
    public int service_state;
}
