/*
 * Result of the getDevMsgList command: a list of PushMsg entries plus a total count, matched to
 * its request by request id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDevMsgListResult extends PlatformResult {
    private List<PushMsg> list;
    private int total;

    /**
     * Sets only the request id and command, so the list stays null and the total stays 0.
     */
    public GetDevMsgListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDevMsgList;
    }

    public GetDevMsgListResult(int requestId, List<PushMsg> list, int total) {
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
