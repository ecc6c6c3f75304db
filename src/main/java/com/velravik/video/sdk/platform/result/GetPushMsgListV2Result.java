/*
 * Result of the getPushMsgListV2 command. It has the same shape as the other push-message result
 * but is tagged with the V2 command, so the two replies stay distinct.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPushMsgListV2Result extends PlatformResult {
    private List<PushMsg> list;
    private int total;

    /**
     * Leaves the list null and the total 0.
     */
    public GetPushMsgListV2Result(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getPushMsgListV2;
    }

    public GetPushMsgListV2Result(int requestId, List<PushMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<PushMsg> getPushMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

}
