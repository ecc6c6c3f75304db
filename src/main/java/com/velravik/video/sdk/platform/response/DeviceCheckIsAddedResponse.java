/*
 * Holds a device's added and online flags, supported network types and owner names.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceCheckIsAddedResponse{
    public String device_id;
    public int is_added;
    public int online;
    public int[] sup_netset;
    public String owner_name;
    public String owner_like_name;
}
