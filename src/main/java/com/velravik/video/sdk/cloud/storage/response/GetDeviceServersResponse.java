/*
 * Maps a device id to a server host, port and path.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取设备所在的服务器地址对应列表
 */
public class GetDeviceServersResponse {
    public String device_id;
    public String server;
    public int port;
    public String path;
}
