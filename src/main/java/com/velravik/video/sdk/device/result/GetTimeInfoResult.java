/*
 * The result of getTimeInfo, carrying the request id and, optionally, the time info.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.TimeInfo;

public class GetTimeInfoResult extends DeviceResult{

    private TimeInfo timeInfo;

    /**
     * Without a timeInfo argument, the field stays null and getTimeInfo returns null.
     */
    public GetTimeInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getTimeInfo;
    }

    public GetTimeInfoResult(int requestId, TimeInfo timeInfo) {
        this(requestId);
        this.timeInfo = timeInfo;
    }

    public TimeInfo getTimeInfo(){
        return  timeInfo;
    }
}
