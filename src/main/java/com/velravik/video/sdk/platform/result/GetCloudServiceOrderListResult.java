/*
 * Holds a list of HistoryCloudOrder entries and a count under the getCloudServiceOrderList
 * command. The data constructor chains to the id-only one for the request id and command, so the
 * id-only form leaves the list null and count 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

import java.util.List;

public class GetCloudServiceOrderListResult extends PlatformResult {
    private List<HistoryCloudOrder> oderList;
    private int count;
    
    public GetCloudServiceOrderListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceOrderList;
    }
    
    public GetCloudServiceOrderListResult(int requestId, List<HistoryCloudOrder> oderList, int count) {
        this(requestId);
        this.oderList = oderList;
        this.count = count;
    }
    
    public List<HistoryCloudOrder> getHistoryCloudOrderList(){
        return oderList;
    }
    
    /**
     * Exposes count under the name getTotal; it is the value passed in, not oderList.size().
     */
    public int getTotal(){
        return count;
    }
}
