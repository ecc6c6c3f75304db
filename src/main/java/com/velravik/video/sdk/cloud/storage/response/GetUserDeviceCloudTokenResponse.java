/*
 * Same four string fields as GetUserCloudTokenResponse: token, key id, key secret, expiry.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取token
 */
public class GetUserDeviceCloudTokenResponse {
    public String cloud_token;
    public String cloud_keyId;
    public String cloud_keySecret;
    public String cloud_expireTime;
}
