/*
 * Holds one device in a user's list with the same twelve fields as UserDeviceDetailInfoResponse,
 * plus device_feature and the int fields is_like, is_confirm, get_type and share_type.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceListResponse {
    public String device_id;
    public String sn;
    public String ipaddr;
    public int device_type;
    public int channel_num;
    public int[] sup_netset;
    public String like_name;
    public String class_code;
    public String location;
    public int online;
    public String owner_name;
    public String owner_like_name;

    public String device_feature;
    public int is_like;
    public int is_confirm;
    public int get_type;
    public int share_type;
}
