/*
 * Holds a float total_fee and its currency name string.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 转换服务价格
 */
public class SwapUserServicesPriceResponse {
    public float total_fee;
    public String currency;
}
