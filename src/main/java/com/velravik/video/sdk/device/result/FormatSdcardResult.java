/*
 * Holds only the request id and the formatSdcard command tag, with no payload.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class FormatSdcardResult extends DeviceResult{

    public FormatSdcardResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.formatSdcard;
    }
}
