/*
 * Holds a system-message summary for a getSysMsgAbstractV2 request: the unread count and the
 * latest message.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsgNew;

public class GetSysMsgAbstractV2Result extends PlatformResult {
    private SystemMsgNew lastMsg;
    private int unread_count;
    /**
     * Sets only the id and command, so getUnread_count returns 0 and getLastMsg returns null.
     */
    public GetSysMsgAbstractV2Result(int request_id)
    {
        this.requestId = request_id;
        this.reqCmd = PlatformCmd.getSysMsgAbstractV2;
    }
    /**
     * Repeats the tagging instead of chaining, so any change to it must go in both constructors;
     * note that the count comes before the message in the argument order.
     */
    public GetSysMsgAbstractV2Result(int request_id,int unread_count,SystemMsgNew lastMsg){
        this.requestId = request_id;
        this.reqCmd = PlatformCmd.getSysMsgAbstractV2;
        this.unread_count = unread_count;
        this.lastMsg = lastMsg;
    }
    public int getUnread_count() {
        return unread_count;
    }

    public SystemMsgNew getLastMsg() {
        return lastMsg;
    }
}
