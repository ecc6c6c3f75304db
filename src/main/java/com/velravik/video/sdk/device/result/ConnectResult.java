/*
 * Holds only the request id and the connect command tag, with no payload.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class ConnectResult extends DeviceResult{

    public ConnectResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.connect;
    }
}
