/*
 * Holds one device push entry: device id, read flag, time and type.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetDevicePushListResponse {

    public String device_id;
    public int is_read;
    public long create_time;
    public int msg_type;
}
