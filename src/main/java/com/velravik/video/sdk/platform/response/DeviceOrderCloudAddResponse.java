/*
 * Holds the order id and payment fields returned after placing a package order, with the fee as a
 * double.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 套餐下单
 */

public class DeviceOrderCloudAddResponse {
    public String order_id;
    public String partner;
    public String seller_id;
    public String subject;
    public String details;
    public double total_fee;
    public String it_b_pay;
    public String show_url;
    public String exter_token;
    public String notify_url;
}
