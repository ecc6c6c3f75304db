/*
 * The result of getAlarmInfo, carrying the request id and, when one is supplied, the alarm info.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.AlarmInfo;

public class GetAlarmInfoResult extends DeviceResult {

    private AlarmInfo alarmInfo;

    /**
     * Sets only the id and the command, so getAlarmInfo returns null for a result built this way.
     */
    public GetAlarmInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getAlarmInfo;
    }

    public GetAlarmInfoResult(int requestId, AlarmInfo alarmInfo) {
        this(requestId);
        this.alarmInfo = alarmInfo;
    }

    public AlarmInfo getAlarmInfo(){
        return alarmInfo;
    }
}
