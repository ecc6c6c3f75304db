/*
 * Describes one device with hub, house and area ids, identity, network, feature and command
 * strings, like, share and get fields, channels, location, online state and owner.
 */
package com.velravik.video.sdk.platform.response.v4;

public class HousesDeviceListResponse {
    public String device_id;
    public String hub_id;
    public String house_guid;
    public String area_guid;
    public String sn;
    public String ipaddr;
    public String sup_netset;
    public String device_feature;
    public int is_like;
    public String like_name;
    public String class_code;
    public String device_cmd;
    public int share_type;
    public int get_type;
    public int channel_num;
    public String location;
    public int online;
    public String owner_name;
    public String owner_like_name;
}
