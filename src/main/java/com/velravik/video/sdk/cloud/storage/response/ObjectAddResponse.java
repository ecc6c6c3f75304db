/*
 * Holds a single field, the object_id string, as public data.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 创建文件目录
 */
public class ObjectAddResponse {
    public String object_id;
}
