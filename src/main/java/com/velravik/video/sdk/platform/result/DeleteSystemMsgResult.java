/*
 * Carries an int total alongside the base request id and DeleteSystemMsg command; the one-argument
 * constructor leaves total at 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 删除系统消息的结果
 *
 */
public class DeleteSystemMsgResult extends PlatformResult{

    private int total;

    public DeleteSystemMsgResult(int request){
        this.requestId = request;
        reqCmd = PlatformCmd.DeleteSystemMsg;
    }

    /**
     * Repeats the command setup instead of calling this(request), so a change to one constructor
     * must be copied to the other.
     */
    public DeleteSystemMsgResult(int request,int total){
        this.requestId = request;
        reqCmd = PlatformCmd.DeleteSystemMsg;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
