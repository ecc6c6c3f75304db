/*
 * Fields shared by every reply, read first to route it before typed parsing.
 */
package com.velravik.video.sdk.device.extend;

public class DeviceExtendJsonResult {

    public int code;

    public int request_id;

    public int getCode() {
        return code;
    }

    public int getRequestId() {
        return request_id;
    }
}
