/*
 * Holds a device's product code, maker details and links, a media flag and a photo path.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceInfoResponse{
    public String device_id;
    public String product_code;
    public String fac_name;
    public String fac_logopath;
    public String fac_website;
    public String fac_mallsite;
    public String fac_phone;
    public int is_media;
    public String photo_path;
}
