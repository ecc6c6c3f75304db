/*
 * Carries a system-message list and the count actually obtained for a getSystemMsgList request.
 * The full constructor chains to the id-only one, which sets the command, and then stores the list
 * and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsg;

import java.util.List;

/**
 * 获取系统消息列表
 */
public class GetSystemMsgListResult extends PlatformResult {
    /**
     * 消息的列表
     */
    private List<SystemMsg> list;
    /**
     * 消息列表中实际获得的数目
     */
    private int total;

    public GetSystemMsgListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSystemMsgList;
    }

    public GetSystemMsgListResult(int requestId, List<SystemMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    /**
     * Returns the stored list as it is, which is null when only the request id was supplied.
     */
    public List<SystemMsg> getSystemMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
