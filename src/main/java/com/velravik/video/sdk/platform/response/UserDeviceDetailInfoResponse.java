/*
 * Describes one user device: identity, address, type, channels, network settings, names, location,
 * online state and owner.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceDetailInfoResponse {
    public String device_id;
    public String sn;
    public String ipaddr;
    public int device_type;
    public int channel_num;
    /**
     * sup_netset is an int array here.
     */
    public int[] sup_netset;
    public String like_name;
    public String class_code;
    public String location;
    public int online;
    public String owner_name;
    public String owner_like_name;
}
