/*
 * Builds a SetSuspend command for one device with an integer level, stored as given with no range
 * check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetSuspendRequest extends V4BaseRequest {

    public SetSuspendRequest(int request_id,String device_id,int level) {
        super("SetSuspend", request_id);
        body.device_id = device_id;
        body.level = level;
    }
    public class Body{
        String device_id;
        int level;
    }
    public Body body = new Body();
}
