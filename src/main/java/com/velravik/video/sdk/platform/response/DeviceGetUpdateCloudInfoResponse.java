/*
 * Holds a total fee as a double plus its currency text.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceGetUpdateCloudInfoResponse{
    public double total_fee;
    public String currency;
}
