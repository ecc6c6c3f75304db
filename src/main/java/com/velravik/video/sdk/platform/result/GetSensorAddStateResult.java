/*
 * Carries the sensor add-state list returned for a request; both constructors tag it with
 * PlatformCmd.getSensorAddState.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SensorAddState;

import java.util.List;

public class GetSensorAddStateResult extends PlatformResult {
    private List<SensorAddState> list;
    private int total;

    /**
     * Leaves the list null and the total zero, so getSensorAddStateList returns null for a result
     * built this way.
     */
    public GetSensorAddStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSensorAddState;
    }

    public GetSensorAddStateResult(int requestId, List<SensorAddState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<SensorAddState> getSensorAddStateList() {
        return list;
    }
}
