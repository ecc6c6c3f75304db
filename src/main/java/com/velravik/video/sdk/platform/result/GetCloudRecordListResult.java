/*
 * Holds a list of CloudRecord entries and a total under the getCloudRecordList command. The
 * id-only constructor delegates with null and 0, so the three-argument constructor is the single
 * place these fields are assigned.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudRecord;

import java.util.List;

/**
 * function : 获取按时间段返回云录像文件的结果
 *
 */
public class GetCloudRecordListResult extends PlatformResult {
    
    private List<CloudRecord> list;
    private int total;
    
    public GetCloudRecordListResult(int requestId) {
        this(requestId, null, 0);
    }
    
    public GetCloudRecordListResult(int requestId, List<CloudRecord> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getCloudRecordList;
        this.list = list;
        this.total = total;
    }

    public List<CloudRecord> getCloudRecordList(){
        return list;
    }
    
    /**
     * Returns the total given at construction, not a count taken from the list.
     */
    public int getTotal(){
        return total;
    }
}
