/*
 * Pairs one device id with the array of users it is shared with.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述 <用户获取多个设备的多个共享用户>
 */

public class UserDevicesShareListResponse {
    public String device_id;
    public String[] share_users;
}
