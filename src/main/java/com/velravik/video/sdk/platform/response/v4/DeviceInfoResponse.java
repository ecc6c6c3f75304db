package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  根据设备id获取设备信息的result中的Data值
 */

public class DeviceInfoResponse {

    /**
     * device_id : 126
     * class_code : 123
     * photo_path : www.qq.com
     * fac_name : pvv
     * fac_phone : 320984
     * fac_mallsite : www.baidu.com
     * fac_logopath : /home/user/logo.txt
     * fac_website : www.google.com
     * product_mode : 1
     * is_media : 1
     * sup_netset : wifi or ethenet
     */

    public String device_id;
    public String class_code;
    public String photo_path;
    public String fac_name;
    public String fac_phone;
    public String fac_mallsite;
    public String fac_logopath;
    public String fac_website;
    public String product_mode;
    public int is_media;
    public String sup_netset;
}
