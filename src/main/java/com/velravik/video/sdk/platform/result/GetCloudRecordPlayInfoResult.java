/*
 * Holds a list of CloudRecordPlayInfo entries and a total under the getCloudRecordPlayInfo
 * command. The id-only constructor passes null and 0 to the three-argument one, which assigns
 * every field, so an id-only result has a null list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudRecordPlayInfo;

import java.util.List;

/**
 * function : 获取具体的某个云录像的结果
 *
 */
public class GetCloudRecordPlayInfoResult extends PlatformResult{
    private List<CloudRecordPlayInfo> list;
    private int total;

    public GetCloudRecordPlayInfoResult(int requestId) {
        this(requestId, null, 0);
    }

    public GetCloudRecordPlayInfoResult(int requestId, List<CloudRecordPlayInfo> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getCloudRecordPlayInfo;
        this.list = list;
        this.total = total;
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return list;
    }

    /**
     * Returns the total given at construction, independent of the list's size.
     */
    public int getTotal() {
        return total;
    }
}
