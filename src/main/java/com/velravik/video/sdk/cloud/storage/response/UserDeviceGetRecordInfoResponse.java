/*
 * Describes one record file: index, save site and path, bucket, host name, start time, length,
 * video and audio types, record_version and pos_offset.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取设备录像
 */
public class UserDeviceGetRecordInfoResponse {
    public int file_index;
    public int save_site;
    public String save_path;
    public String bucket;
    public String host_name;
    public long start_time;
    public int time_len;
    public int video_type;
    public int audio_type;
    public String record_version;
    public long pos_offset;
}
