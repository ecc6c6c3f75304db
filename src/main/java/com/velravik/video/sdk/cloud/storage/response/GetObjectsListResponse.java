/*
 * One object entry: type, id, name, pre_dir_id, flag, cloud object name, double size and create
 * time.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取指定成员所有文件信息
 */
public class GetObjectsListResponse {
    public int object_type;
    public String id;
    public String object_name;
    public String pre_dir_id;
    public String flag;
    public String cloud_object_name;
    public double object_size;
    public long create_time;
}
