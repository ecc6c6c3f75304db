/*
 * Holds a cloud token, key id, key secret and expiry string.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取token
 */
public class GetUserCloudTokenResponse {
    public String cloud_token;
    public String cloud_keyId;
    public String cloud_keySecret;
    public String cloud_expireTime;
}
