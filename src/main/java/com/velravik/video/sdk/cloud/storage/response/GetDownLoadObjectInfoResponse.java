/*
 * Download location of one object: host name, bucket, cloud object name and path.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取文件下载信息
 */
public class GetDownLoadObjectInfoResponse {
    public String object_id;
    public String host_name;
    public String bucket;
    public String cloud_object_name;
    public String site_path;
}
