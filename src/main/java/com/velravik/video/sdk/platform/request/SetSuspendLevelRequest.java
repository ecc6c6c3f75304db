/*
 * Sends the command name "SetSuspend" with a device id and the number that SuspendLevel.getLevel
 * returns; suspendLevel must be non-null.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.SuspendLevel;

public class SetSuspendLevelRequest extends BaseVideoRequest {

    public SetSuspendLevelRequest(int requestId, String deviceId, SuspendLevel suspendLevel) {
        super("SetSuspend", requestId);
        body.device_id = deviceId;
        body.level = suspendLevel.getLevel();
    }

    private Body body = new Body();

    class Body {
        public String device_id;
        public int level;
    }
}
