/*
 * Builds a UserDeviceDel command whose body holds only the id of the device to remove.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceDelRequest extends V4BaseRequest {

    public UserDeviceDelRequest(int request_id,String device_id) {
        super("UserDeviceDel", request_id);
        body.device_id = device_id;
    }
    public class Body{
        String device_id;
    }
    public Body body = new Body();
}
