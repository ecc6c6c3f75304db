/*
 * Builds a "SetSysMsgReadV2" request whose body carries a single message id, passed through
 * unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class SetSysMsgReadV2Request extends BaseVideoRequest {

    private Body body = new Body();

    public SetSysMsgReadV2Request(int request_id, String msg_id){
        super("SetSysMsgReadV2", request_id);
        body.msg_id = msg_id;
    }

    public class Body {
        String msg_id;
    }
}
