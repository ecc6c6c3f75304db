/*
 * The result of getNetInfo, carrying the request id and, optionally, the network info.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.NetInfo;

public class GetNetInfoResult extends DeviceResult {

    private NetInfo netInfo;

    /**
     * Without an info argument, netInfo stays null and getNetInfo returns null.
     */
    public GetNetInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getNetInfo;
    }

    public GetNetInfoResult(int requestId, NetInfo info) {
        this(requestId);
        this.netInfo = info;
    }

    public NetInfo getNetInfo(){
        return netInfo;
    }

}
