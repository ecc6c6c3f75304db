/*
 * Holds the current country code, phone code, its language label and an IP address.
 */
package com.velravik.video.sdk.platform.response;

public class GetCurrentCountryCodesResponse{

    public String country_code;
    public String phone_code_lan;
    public String phone_code;
    public String ipaddr;
}
