/*
 * Describes one user device with the fields of its namesake outside v4, minus device_type and with
 * sup_netset as a String.
 */
package com.velravik.video.sdk.platform.response.v4;

public class UserDeviceDetailInfoResponse {
    public String device_id;
    public String sn;
    public String ipaddr;
    public String sup_netset;
    public int channel_num;
    public String like_name;
    public String class_code;
    public String location;
    public int online;
    public String owner_name;
    public String owner_like_name;
}
