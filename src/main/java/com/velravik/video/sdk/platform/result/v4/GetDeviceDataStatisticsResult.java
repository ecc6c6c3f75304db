/*
 * Result of a PlatformCmd.getDeviceDataStatistics request holding an optional list of
 * DataStatistics. The two constructors do not chain, so each sets requestId and reqCmd on its own;
 * changing the tag means editing both.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DataStatistics;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceDataStatisticsResult extends PlatformResult{
    private ArrayList<DataStatistics> list;
    public GetDeviceDataStatisticsResult(int requestId,ArrayList<DataStatistics> list) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceDataStatistics;
        this.list = list;
    }
    public GetDeviceDataStatisticsResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceDataStatistics;
    }

    /**
     * Exposes the ArrayList field through the List interface without copying; null when the
     * id-only constructor built the object.
     */
    public List<DataStatistics> getDataStatisticsList() {
        return this.list;
    }

}
