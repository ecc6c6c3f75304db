/*
 * Builds a UserDeviceEdit command that pairs a device id with the new display name given in
 * like_name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceEditRequest extends V4BaseRequest {

    public UserDeviceEditRequest(int request_id,String device_id,String like_name) {
        super("UserDeviceEdit", request_id);
        body.device_id = device_id;
        body.like_name = like_name;
    }
    public class Body{
        String device_id;
        String like_name;
    }
    public Body body = new Body();
}
