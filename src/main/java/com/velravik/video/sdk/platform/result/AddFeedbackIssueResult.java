/*
 * Pairs an int issue id with the inherited request id and the addFeedbackIssue command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 添加问题的结果
 *
 */
public class AddFeedbackIssueResult extends PlatformResult{
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int issueId;
    
    public AddFeedbackIssueResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addFeedbackIssue;
    }
    
    /**
     * Chaining through this(requestId) sets the command before the issue id is stored.
     */
    public AddFeedbackIssueResult(int requestId, int issueId) {
        this(requestId);
        this.issueId = issueId;
    }
    
    public int getIssueId(){
        return issueId;
    }
}
