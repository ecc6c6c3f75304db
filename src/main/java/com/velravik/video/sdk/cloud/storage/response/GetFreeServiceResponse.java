/*
 * Holds a package id, its package_param string and expire time.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取免费服务
 */
public class GetFreeServiceResponse {
    public int package_id;
    public String package_param;
    public long expire_time;
}
