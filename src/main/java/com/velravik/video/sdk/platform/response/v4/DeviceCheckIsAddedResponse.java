/*
 * Reports whether a device exists and is added, plus its owner, class code and online state.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  检测是否已经加VV库
 */

public class DeviceCheckIsAddedResponse {

    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public String class_code;
    public int is_exist;
    public int is_added;
    public int online;
}
