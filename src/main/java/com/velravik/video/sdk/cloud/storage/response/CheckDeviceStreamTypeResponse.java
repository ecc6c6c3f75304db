/*
 * Holds a device id and its is_stream value as plain public fields.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class CheckDeviceStreamTypeResponse {
    public String device_id;
    public int is_stream;
}
