/*
 * Pairs an object id with an integer state value.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 修改文件
 */
public class ObjectModifyResponse {
    public String object_id;
    public int state;
}
