/*
 * Builds a command named SetMemRemarks that sets a remark for one user within one home.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetMemRemarkRequest extends V4BaseRequest {

    /**
     * Argument order is home, remark, then user guid; swapping the two trailing strings still
     * compiles.
     */
    public SetMemRemarkRequest(int request_id,String home_guid,String remark,String user_guid) {
        super("SetMemRemarks", request_id);
        body.home_guid = home_guid;
        body.remark = remark;
        body.user_guid = user_guid;
    }
    public class Body{
        String home_guid;
        String remark;
        String user_guid;
    }
    public Body body = new Body();
}
