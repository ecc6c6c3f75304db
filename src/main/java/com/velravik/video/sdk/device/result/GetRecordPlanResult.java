/*
 * The result of getRecordPlan, carrying the request id and, optionally, the list of record plans.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.RecordPlan;

import java.util.List;

public class GetRecordPlanResult extends DeviceResult {

    private List<RecordPlan> plans;

    /**
     * Leaves plans null, so getRecordPlan returns null rather than an empty list; callers must
     * check for null first.
     */
    public GetRecordPlanResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getRecordPlan;
    }

    public GetRecordPlanResult(int requestId, List<RecordPlan> plans) {
        this(requestId);
        this.plans = plans;
    }

    public List<RecordPlan> getRecordPlan(){
        return this.plans;
    }

}
