/*
 * Wraps a list of push messages and its count for a sensor-device push-list request; both
 * constructors tag PlatformCmd.getSensorDevicePushList.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetSensorDevicePushListResult extends PlatformResult {
    private List<PushMsg> list;
    private int total;

    /**
     * Used on its own, this leaves the message list null and the total zero; the three-argument
     * form chains here and then fills both.
     */
    public GetSensorDevicePushListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSensorDevicePushList;
    }

    public GetSensorDevicePushListResult(int requestId, List<PushMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<PushMsg> getPushMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
