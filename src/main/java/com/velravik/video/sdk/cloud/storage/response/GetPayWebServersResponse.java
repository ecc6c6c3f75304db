/*
 * Holds a server host, port and path as public fields.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取PW服务器地址
 */
public class GetPayWebServersResponse {
    public String path;
    public int port;
    public String server;
}
