/*
 * Holds an object id with the server, port, path and param strings.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取web服务器地址
 */
public class GetWebPlayUrlResponse {
    public String object_id;
    public String path;
    public String param;
    public String server;
    public int port;
}
