/*
 * The result of getOsdInfo, carrying the request id and, optionally, the OSD info.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.OsdInfo;

public class GetOsdInfoResult extends DeviceResult {
    private OsdInfo osdInfo;

    /**
     * Sets only the id and the command, so getOsdInfo returns null for a result built this way.
     */
    public GetOsdInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getOsdInfo;
    }

    public GetOsdInfoResult(int requestId, OsdInfo osdInfo) {
        this(requestId);
        this.osdInfo = osdInfo;
    }

    public OsdInfo getOsdInfo(){
        return osdInfo;
    }
}
