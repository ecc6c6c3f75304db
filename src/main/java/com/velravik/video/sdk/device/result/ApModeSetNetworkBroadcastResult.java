/*
 * Holds only the request id and the apModeSetNetworkBroadcast command tag, with no payload.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class ApModeSetNetworkBroadcastResult extends DeviceResult{
    public ApModeSetNetworkBroadcastResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.apModeSetNetworkBroadcast;
    }
}
