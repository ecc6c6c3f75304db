/*
 * Describes one recording segment of a device channel: save location, start, length, type and
 * size.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述  参考设备存储检索录像
 */

public class RecordListResponse {
    public String device_id;
    public int chan_no;
    public int save_site;
    public int start_time;
    public int time_len;
    public int record_type;
    public int record_size;
    public String save_path;
}
