/*
 * One recording entry for a device channel: start time, length and record_type.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取设备录制列表
 */
public class UserDeviceRecordListResponse {
    public String device_id;
    public int chan_no;
    public long start_time;
    public long time_len;
    public int record_type;
}
