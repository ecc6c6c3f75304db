/*
 * A result with no fields of its own; construction fills the inherited requestId and sets reqCmd
 * to addFeedbackIssueAttachment, leaving other base fields untouched.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 添加问题附件结果
 *
 */
public class AddFeedbackIssueAttachmentResult extends PlatformResult{
    public AddFeedbackIssueAttachmentResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addFeedbackIssueAttachment;
    }
}
