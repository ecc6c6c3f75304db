/*
 * Holds an upgrade price as float total_fee and currency string.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取服务的升级价格
 */
public class UserGetUpdateCloudInfoResponse {
    public float total_fee;
    public String currency;
}
