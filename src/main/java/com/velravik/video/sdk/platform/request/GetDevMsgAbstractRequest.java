/*
 * Builds the GetDevMsgAbstract command for several devices and one push message type, which is
 * sent as its number.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.constant.PushMsgType;

import java.util.List;

public class GetDevMsgAbstractRequest extends BaseVideoRequest {
    public GetDevMsgAbstractRequest(int request_id, List<String> device_ids, PushMsgType msgType) {
        super("GetDevMsgAbstract", request_id);
        // The list is copied into a new String array of matching size, so a null list throws
        // NullPointerException.
        body.device_ids = device_ids.toArray(new String[device_ids.size()]);
        body.msg_type = msgType.getNum();
    }

    private Body body = new Body();

    class Body {
        String[] device_ids;
        int msg_type;
    }
}
