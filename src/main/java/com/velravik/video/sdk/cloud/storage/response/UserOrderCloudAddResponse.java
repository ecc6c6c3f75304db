/*
 * Holds an order id, eight more strings such as notify_url and seller_id, and a float total_fee.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 成员添加一个设备到云存储
 */
public class UserOrderCloudAddResponse {
    public String order_id;
    public String notify_url;
    public String partner;
    public String subject;
    public String seller_id;
    public String exter_token;
    public String details;
    public String show_url;
    public String it_b_pay;

    public float total_fee;
}
