/*
 * Reports a sensor's added flag and state under a center device, with owner.
 */
package com.velravik.video.sdk.platform.response;

public class SensorCheckIsAddedRespones {

    public String center_device_id;
    public String device_id;
    public int state;
    public int is_added;
    public String owner_name;

}
