/*
 * Builds a "SetMsgPushStatus" request whose body holds only the number that PushStatus.getStatus
 * returns; a null status throws when getStatus is called.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.PushStatus;

/**
 * 设置新消息提醒开关
 */
public class SetMsgPushStatusRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SetMsgPushStatusRequest(int requestId, PushStatus status) {
        super("SetMsgPushStatus", requestId);
        body.status = status.getStatus();
    }

    private class Body {
        public int status;
    }
}
