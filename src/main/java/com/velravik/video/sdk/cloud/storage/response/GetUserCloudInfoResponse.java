/*
 * Full record of one purchased service: ids, order, device and channel, space and usage as floats,
 * storage location, names, state, timing, links and country.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取设备购买的服务信息
 */
public class GetUserCloudInfoResponse {
    public int service_type;
    public String id;
    public int service_id;
    public String order_id;
    public String device_id;
    public int chan_no;
    public float space_size;
    public int b_used;
    public int save_site;
    public String cloud_bucket;
    public String site_path;
    public String cloud_id;
    public String desc;
    public String service_name;
    public int service_state;
    public int time_len;
    /**
     * expire_time and start_time are longs, while time_len is an int.
     */
    public long expire_time;
    public long start_time;
    public float used_space_size;
    public String cloud_url;
    public String photo_url;
    public String photo_param;
    public String country;
}
