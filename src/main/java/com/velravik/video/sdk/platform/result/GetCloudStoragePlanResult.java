/*
 * Wraps a RecordTotalDays value with the getCloudStoragePlan command and request id. The value
 * constructor chains to the id-only one so the command is set before totalDays is stored.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;

/**
 * function : 获取云存储计划（录像总天数）的结果
 *
 */
public class GetCloudStoragePlanResult extends PlatformResult {

    
    /**
     * Null when built with the id-only constructor, and getRecordTotalDays then returns null.
     */
    private RecordTotalDays totalDays;

    public GetCloudStoragePlanResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudStoragePlan;
    }

    public GetCloudStoragePlanResult(int requestId, RecordTotalDays totalDays) {
        this(requestId);
        this.totalDays = totalDays;
    }
    
    public RecordTotalDays getRecordTotalDays(){
        return totalDays;
    }
}
