/*
 * Holds only the request id and the apModeSetNetwork command tag; no data comes with it.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class ApModeSetNetworkResult extends DeviceResult {
    public ApModeSetNetworkResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.apModeSetNetwork;
    }
}
