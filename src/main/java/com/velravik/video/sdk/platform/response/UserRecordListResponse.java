/*
 * Describes one recording of a device channel, with long start time and length.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述 用户
 */

public class UserRecordListResponse {
    public String device_id;
    public int chan_no;
    public long start_time;
    public long time_len;
    public int record_type;
}
