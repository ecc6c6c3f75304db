/*
 * Holds only the request id and the factoryReset command tag; no data is attached.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class FactoryResetResult extends DeviceResult {


    public FactoryResetResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.factoryReset;
    }
}
