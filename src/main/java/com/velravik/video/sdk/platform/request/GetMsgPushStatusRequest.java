/*
 * Builds the GetMsgPushStatus command; the body's status field is never assigned, so it stays at
 * 0.
 */
package com.velravik.video.sdk.platform.request;

public class GetMsgPushStatusRequest extends BaseVideoRequest {
    public GetMsgPushStatusRequest(int request_id) {
        super("GetMsgPushStatus", request_id);
    }

    private class Body {
        public int status;
    }

    public Body body = new Body();
}
