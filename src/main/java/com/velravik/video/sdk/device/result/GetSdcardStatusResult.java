/*
 * The result of getSdcardStatus, carrying the request id and, optionally, the SD card status.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.SdStatus;

public class GetSdcardStatusResult extends DeviceResult{

    private SdStatus status;

    /**
     * Sets only the id and the command; status stays null and getStatus returns null.
     */
    public GetSdcardStatusResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getSdcardStatus;
    }

    public GetSdcardStatusResult(int requestId, SdStatus status) {
        this(requestId);
        this.status = status;
    }

    public SdStatus getStatus() {
        return status;
    }
}
