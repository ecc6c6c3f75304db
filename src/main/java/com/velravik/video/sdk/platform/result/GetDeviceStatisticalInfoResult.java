/*
 * Result of the getDeviceStatisticalInfo command in one of two forms. The failure form fills the
 * inherited error code and HTTP exception; the success form holds StatisticalInfo entries and a
 * count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.StatisticalInfo;

import java.util.List;

public class GetDeviceStatisticalInfoResult extends PlatformResult {
    private List<StatisticalInfo> statisticalList;
    private int count;

    public GetDeviceStatisticalInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceStatisticalInfo;
    }

    /**
     * The status argument goes into the inherited errorCode. The list stays null and getTotal
     * returns 0.
     */
    public GetDeviceStatisticalInfoResult(int requestId, int status, HttpException e) {
        this(requestId);
        this.errorCode = status;
        this.httpException = e;
    }

    public GetDeviceStatisticalInfoResult(int requestId, List<StatisticalInfo> list, int total) {
        this(requestId);
        this.statisticalList = list;
        this.count = total;
    }

    public List<StatisticalInfo> getStatisticalList() {
        return statisticalList;
    }

    /**
     * Returns the count field, which holds the total passed to the list constructor.
     */
    public int getTotal() {
        return count;
    }
}
