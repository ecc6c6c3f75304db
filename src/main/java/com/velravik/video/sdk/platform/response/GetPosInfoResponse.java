/*
 * Holds an IP address with its location and address text.
 */
package com.velravik.video.sdk.platform.response;

public class GetPosInfoResponse{
    public String ipaddr;
    public String location;
    public String address;
}
