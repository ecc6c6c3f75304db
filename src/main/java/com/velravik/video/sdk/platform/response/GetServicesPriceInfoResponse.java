/*
 * Holds the fee and currency quoted for a service price.
 */
package com.velravik.video.sdk.platform.response;

public class GetServicesPriceInfoResponse{
    public double total_fee;
    public String currency;
}
