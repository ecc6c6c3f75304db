/*
 * Holds one device entry of a family device list: address, type, ownership and like flags, names,
 * channel count, network types, sharing, online state and location.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyDeviceListResponse{
    public String device_id;
    public String ipaddr;
    public int device_type;
    //0-未绑定（默认能添加）
    //1-被用户自已添加
    //2-被其它用户添加
    public int get_type;
    //0/1  由此家庭成员List所持有的设备中，是否包含了此设备
    public int is_like;
    public String like_name;
    public String owner_name;
    public String owner_like_name;
    public int channel_num;
    //设备支持的网络设置类型
    public int[] sup_netset;
    //设备的共享类型，默认0，0不共享，1共享
    public int share_type;
    public String class_code;
    public String sn;
    public String device_feature;
    public int online;
    public String location;
}
