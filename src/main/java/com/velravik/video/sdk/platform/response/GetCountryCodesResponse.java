/*
 * Holds one country entry: id, country code, phone code with its language label, and a default
 * flag.
 */
package com.velravik.video.sdk.platform.response;

public class GetCountryCodesResponse{
    public int id;
    public String country_code;
    /** 标记是否是默认地区 0：不是默认地区 1：是默认地区 */
    public int is_check;
    public String phone_code_lan;
    public String phone_code;
}
