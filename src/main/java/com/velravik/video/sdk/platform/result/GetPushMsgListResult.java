/*
 * Result of the getPushMsgList command: PushMsg entries plus a total for the request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPushMsgListResult extends PlatformResult {
    private List<PushMsg> list;
    private int total;

    /**
     * The list stays null and the total 0 until the three-argument form supplies them.
     */
    public GetPushMsgListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getPushMsgList;
    }

    public GetPushMsgListResult(int requestId, List<PushMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<PushMsg> getPushMsgList() {
        return list;
    }

    /**
     * Returns the total as given, which need not equal the list size.
     */
    public int getTotal() {
        return total;
    }

}
