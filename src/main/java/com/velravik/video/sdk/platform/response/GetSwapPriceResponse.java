/*
 * Holds the fee and currency quoted for a swap.
 */
package com.velravik.video.sdk.platform.response;

public class GetSwapPriceResponse{
    public double total_fee;
    public String currency;
}
