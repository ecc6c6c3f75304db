/*
 * Per service type, space and count each beside their used amount, plus state and time length.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取用户已开通的服务信息
 */
public class GetStatisticalCloudInfoResponse {
    public int service_type;
    public float used_space_size;
    public int space_size;
    public int state;
    public int num;
    public int used_num;
    public int time_len;
}
