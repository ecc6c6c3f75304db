/*
 * Builds a "UserDeviceAdd" request with a device id, a display name sent as like_name, and a
 * location string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.Location;

/**
 * 添加设备  此接口用来为用户添加一个设备，如为用户第一次添加设备则该接口同时激活设备属于用户
 */
public class UserDeviceAddRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDeviceAddRequest(int requestId, String DeviceId, String device_name, Location location) {
        super("UserDeviceAdd", requestId);
        body.device_id = DeviceId;
        body.like_name = device_name;
        // Null name and null location are replaced, the name by "" and the location by ",", so the
        // body never carries null for either.
        if (device_name == null) {
            body.like_name = "";
        }
        if (location == null) {
            body.location = ",";
        } else {
            body.location = location.toString();
        }
    }

    private class Body {
        public String device_id;
        public String like_name;
        public String location;
    }
}
