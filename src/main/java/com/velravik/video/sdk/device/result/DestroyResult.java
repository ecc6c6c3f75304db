/*
 * Holds only the request id and the destory command tag, with no payload.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class DestroyResult extends DeviceResult{

    public DestroyResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.destory;
    }
}
