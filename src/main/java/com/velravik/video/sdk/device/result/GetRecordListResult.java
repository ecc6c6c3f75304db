/*
 * The result of getRecordList, carrying the request id and, optionally, the list of record
 * entries.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.RecordInfo;

import java.util.List;

public class GetRecordListResult extends DeviceResult {

    private List<RecordInfo> infos;

    /**
     * Leaves the list null, so getRecordInfo returns null rather than an empty list; callers must
     * check for null first.
     */
    public GetRecordListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getRecordList;
    }


    public GetRecordListResult(int requestId, List<RecordInfo> infos) {
        this(requestId);
        this.infos = infos;

    }

    public List<RecordInfo> getRecordInfo() {
        return infos;
    }
}
