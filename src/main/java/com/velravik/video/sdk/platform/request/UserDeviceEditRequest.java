/*
 * Builds a "UserDeviceEdit" request carrying a device id and the new name as like_name.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 修改设备别名   此接口用来修改用户下的设备的别名。该别名用来区分用户下的多个设备，便于用户记忆。
 * 如用户有10个设备，为了区分他们，用户可指定每个设备的别名，别名由用户指定。
 */
public class UserDeviceEditRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDeviceEditRequest(int requestId, String deviceId, String deviceName) {
        super("UserDeviceEdit", requestId);
        body.device_id = deviceId;
        body.like_name = deviceName;
        // A null name is sent as an empty string, so like_name is never null after construction.
        if (deviceName == null) {
            body.like_name = "";
        }
    }

    private class Body {
        public String device_id;
        public String like_name;
    }
}
