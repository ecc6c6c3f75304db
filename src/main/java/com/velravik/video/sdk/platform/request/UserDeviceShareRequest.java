/*
 * Builds a "UserDeviceShare" request whose body holds a list of share entries; the constructor
 * adds one entry with the device id, target user name, action code and need_confirm value, all
 * passed through unchanged.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareRequest extends BaseVideoRequest {
    public UserDeviceShareRequest(int requestId, String deviceId, String beShareUserName, int action,
                                  int need_confirm) {
        super("UserDeviceShare", requestId);

        Share share = new Share();
        share.device_id = deviceId;
        share.user_name = beShareUserName;
        share.action = action;
        share.need_confirm = need_confirm;
        body.shares.add(share);
    }

    public Body body = new Body();

    private class Body {
        /**
         * The list starts empty and only the constructor adds to it, so each instance sends a list
         * of length one.
         */
        public List<Share> shares = new ArrayList<Share>();
    }

    private class Share {
        public String device_id;
        public String user_name;
        public int action;
        public int need_confirm;
    }
}
