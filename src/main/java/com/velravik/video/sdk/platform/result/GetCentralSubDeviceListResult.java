/*
 * Holds either a list of CentralSubDeviceInfo entries with a count, or an error code plus
 * HttpException, under the getCentralSubDeviceList command. Both the error and data constructors
 * chain to the id-only one first, so the command is always set; each leaves the other form's
 * fields untouched.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CentralSubDeviceInfo;

import java.util.List;

public class GetCentralSubDeviceListResult extends PlatformResult {
    private List<CentralSubDeviceInfo> centralSubDeviceInfoList;
    private int count;

    public GetCentralSubDeviceListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getCentralSubDeviceList;
    }

    public GetCentralSubDeviceListResult(int requestId, int errorCode, HttpException exception) {
        this(requestId);
        this.errorCode = errorCode;
        // Goes into the inherited httpException field; the data constructor never sets it.
        this.httpException = exception;
    }

    public GetCentralSubDeviceListResult(int requestId, List<CentralSubDeviceInfo> centralSubDeviceInfoList, int count) {
        this(requestId);
        this.centralSubDeviceInfoList = centralSubDeviceInfoList;
        this.count = count;
    }

    public List<CentralSubDeviceInfo> getCentralSubDeviceInfoList() {
        return centralSubDeviceInfoList;
    }

    /**
     * Exposes count under the name getTotal; it returns the value passed in, not the list size.
     */
    public int getTotal() {
        return count;
    }
}
