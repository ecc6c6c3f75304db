/*
 * Builds the DeleteSystemMsg command with a message id and a clear_all flag, both copied into the
 * body unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class DeleteSystemMsgRequest extends BaseVideoRequest {
    public DeleteSystemMsgRequest(int request_id, String msg_id, int clear_all) {
        super("DeleteSystemMsg", request_id);
        body.msg_id = msg_id;
        body.clear_all = clear_all;
    }

    public Body body = new Body();

    public class Body {
        String msg_id;
        int clear_all;
    }
}
