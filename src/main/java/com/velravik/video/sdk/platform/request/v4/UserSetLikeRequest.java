/*
 * Builds a UserSetLike command for one device; active is stored unchanged as an integer, with no
 * check on its range.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserSetLikeRequest extends V4BaseRequest {

    public UserSetLikeRequest(int request_id,String device_id, int active) {
        super("UserSetLike", request_id);
        body.device_id = device_id;
        body.active = active;
    }
    public class Body{
        String device_id;
        int active;
    }
    public Body body = new Body();
}
