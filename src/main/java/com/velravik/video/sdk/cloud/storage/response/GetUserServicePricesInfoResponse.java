/*
 * Holds a price as a float total_fee and its currency string.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取服务价格
 */
public class GetUserServicePricesInfoResponse {
    public float total_fee;
    public String currency;
}
