/*
 * Builds a SetHomeDevice command: the constructor hands the command name and request id to
 * V4BaseRequest, then copies the home, device and area ids into the body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeDeviceRequest extends V4BaseRequest {

    public SetHomeDeviceRequest(int request_id,String home_guid,String device_id,String area_guid) {
        super("SetHomeDevice", request_id);
        body.home_guid = home_guid;
        body.device_id = device_id;
        body.area_guid = area_guid;
    }
    public class Body{
        String home_guid;
        String device_id;
        String area_guid;
    }
    public Body body = new Body();
}
