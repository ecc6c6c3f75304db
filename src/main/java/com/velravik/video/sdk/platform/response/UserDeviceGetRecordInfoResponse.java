/*
 * Describes a device recording's storage: version, save site, media types, position offset, path,
 * credentials, bucket and URL.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述  获取设备端录像
 */

public class UserDeviceGetRecordInfoResponse {

    public String record_version;
    public int save_site;
    public int video_type;
    public int audio_type;
    public long pos_offset;
    public String save_path;
    public String secret_id;
    public String secret_key;
    public String bucket;
    public String url;
}
