/*
 * Result of the getDeviceList command in two shapes. A success carries devices, a total and the
 * GetType that was asked for; a failure carries an error code and an HttpException with no
 * devices. The error and two-argument constructors both go through the four-argument one, so the
 * command, request id and type are set the same way in each.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetDeviceListResult extends PlatformResult {
    private List<Device> list;

    private GetType getType;

    private int total;

    private HttpException exception;

    /**
     * Declared here, this field hides the errorCode inherited from PlatformResult, so only the
     * getErrorCode override below reads the value set by the error constructor.
     */
    private int errorCode;


    /**
     * Chains with a null list and total 0, then records the failure code and exception in this
     * class's own fields.
     */
    public GetDeviceListResult(int requestId, GetType getType, int errorCode, HttpException exception) {
        this(requestId, getType, null, 0);
        this.exception = exception;
        this.errorCode = errorCode;
    }

    public GetDeviceListResult(int requestId, GetType getType) {
        this(requestId, getType, null, 0);
    }

    /**
     * Unlike the other forms, this one leaves getType null.
     */
    public GetDeviceListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceList;
    }

    public GetDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceList;
        this.list = list;
        this.total = total;
        this.getType = getType;
    }

    public List<Device> getDeviceList() {
        return list;
    }

    public GetType getType() {
        return getType;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public HttpException getException() {
        return exception;
    }
}
