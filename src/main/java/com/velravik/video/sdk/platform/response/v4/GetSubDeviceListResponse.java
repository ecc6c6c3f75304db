/*
 * Describes one sub-device under a hub, placed in an area and home, with identity, network,
 * feature, command, sharing, naming, owner, online and location fields.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述 返回data中接口
 */
public class GetSubDeviceListResponse {


    public String hub_id;
    public String device_id;
    public String area_guid;
    public String home_guid;
    public String sn;
    public String ipaddr;
    public String class_code;
    public String sup_netset;
    public String device_feature;
    public String device_cmd;
    public int share_type;
    public int channel_num;
    public String like_name;
    public int is_like;
    public String owner_name;
    public String owner_like_name;
    public int online;
    public String location;


}
