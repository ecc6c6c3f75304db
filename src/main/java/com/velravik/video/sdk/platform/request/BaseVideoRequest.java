/*
 * Serves as the common base for the video platform requests: its four constructors forward the
 * command name, an optional request id and optional paging straight to V3BaseRequest, and it
 * supplies the session key.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.platform.entity.Session;

public abstract class BaseVideoRequest extends V3BaseRequest {
    public BaseVideoRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);
    }

    public BaseVideoRequest(String cmd, int page, int page_size) {
        super(cmd, page, page_size);
    }

    public BaseVideoRequest(String cmd, int request_id) {
        super(cmd, request_id);
    }

    public BaseVideoRequest(String cmd) {
        super(cmd);
    }

    @Override
    public String getSessionKey() {
        // The session is looked up again on each call. With no session the key is ""; otherwise it
        // is built by createSessionKey from the session's username and password.
        Session sessionInfo=Velravik.getSession();
        if(sessionInfo!=null){
            return createSessionKey(sessionInfo.getUsername(), sessionInfo.getPassword());
        }
        return "";
    }

}
