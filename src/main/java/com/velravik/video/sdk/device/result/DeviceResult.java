/*
 * The base result, holding a request id and the command that produced it. Subclass constructors
 * assign both fields directly, so a bare instance reports 0 and null.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class DeviceResult {
    protected int requestId;

    protected DeviceCmd reqCmd;

    public int getRequestId() {
        return requestId;
    }

    public DeviceCmd getRequestCommand(){
        return reqCmd;
    }
}
