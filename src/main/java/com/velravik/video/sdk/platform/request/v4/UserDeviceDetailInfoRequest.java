/*
 * Builds a UserDeviceDetailInfo command; the body carries just the device id whose details are
 * asked for.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceDetailInfoRequest extends V4BaseRequest {

    public UserDeviceDetailInfoRequest(int request_id,String device_id) {
        super("UserDeviceDetailInfo", request_id);
        body.device_id = device_id;
    }
    public class Body{
        String device_id;
    }
    public Body body = new Body();
}
