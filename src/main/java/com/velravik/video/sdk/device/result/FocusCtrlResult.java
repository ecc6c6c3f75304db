/*
 * Holds only the request id and the focusCtrl command tag, with no payload.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class FocusCtrlResult extends DeviceResult{

    public FocusCtrlResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.focusCtrl;
    }
}
