/*
 * Builds a "SetDevMsgReadTime" request for one device; the read time is passed through unchanged
 * and the message type is always set to 0, so callers cannot choose another type.
 */
package com.velravik.video.sdk.platform.request;

public class SetDevMsgReadTimeRequest extends BaseVideoRequest {

    public SetDevMsgReadTimeRequest(int request_id, String device_id, long readTime) {
        super("SetDevMsgReadTime", request_id);
        body.device_id = device_id;
        body.msg_type = 0;
        body.read_time = readTime;
    }

    private Body body = new Body();

    class Body{
        String device_id;
        int msg_type;
        long read_time;
    }
}
