/*
 * Holds one device channel's cloud state as an integer code.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceGetCloudStateResponse{
    public String device_id;
    public int chan_no;
    public int state;
}
