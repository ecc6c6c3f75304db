/*
 * Download info with a long object_id, unlike the String id in GetDownLoadObjectInfoResponse.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 新版云存储获取文件下载信息
 */
public class NewVerGetDownLoadObjectInfoResponese {
    public long object_id;
    public String site_url;
    public String site_path;
    public String cloud_object_name;
}
