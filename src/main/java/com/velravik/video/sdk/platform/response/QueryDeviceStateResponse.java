/*
 * Holds one device id and its numeric state code.
 */
package com.velravik.video.sdk.platform.response;

public class QueryDeviceStateResponse {
    public String device_id;
    public int state;
}
