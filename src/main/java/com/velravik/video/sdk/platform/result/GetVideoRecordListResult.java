/*
 * Carries a device's video record list and its total for a getVideoRecordList request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.VideoRecordInfo;

import java.util.List;

public class GetVideoRecordListResult extends PlatformResult {
    /**
     * 设备的录像记录列表
     */
    private List<VideoRecordInfo> list;
    /**
     * 返回的录像记录总数
     */
    private int total;

    /**
     * Delegates with a null list and a total of 0, so the three-argument constructor is the single
     * place that sets the command.
     */
    public GetVideoRecordListResult(int requestId) {
        this(requestId, null, 0);
    }

    public GetVideoRecordListResult(int requestId, List<VideoRecordInfo> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getVideoRecordList;
        this.list = list;
        this.total = total;
    }

    /**
     * Returns the list reference that was passed in, or null after the one-argument constructor.
     */
    public List<VideoRecordInfo> getVideoRecordInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
