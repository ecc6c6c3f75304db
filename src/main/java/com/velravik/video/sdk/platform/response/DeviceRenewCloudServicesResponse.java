/*
 * Holds the fee and currency returned for renewing cloud services.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceRenewCloudServicesResponse{
    public double total_fee;
    public String currency;
}
