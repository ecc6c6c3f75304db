/*
 * Describes one device in the user's list: identity, network and class strings, channels, names,
 * location, online state, owner, feature, command text and like, get and share fields.
 */
package com.velravik.video.sdk.platform.response.v4;

public class MyDeviceListResponse {
    public String device_id;
    public String sn;
    public String ipaddr;
    public int channel_num;
    public String sup_netset;
    public String like_name;
    public String class_code;
    public String location;
    public int online;
    public String owner_name;
    public String owner_like_name;
    public String device_feature;
    public int is_like;
    public int get_type;
    public int share_type;
    public String device_cmd;

}
