/*
 * Upload target for one object: host name, bucket, object names and site path.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取文件上传信息
 */
public class GetUpLoadObjectInfoResponse {
    public String host_name;
    public String bucket;
    public String object_name;
    public String cloud_object_name;
    public String site_path;
}
