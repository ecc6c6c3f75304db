/*
 * Payload-free result that stores the setMemberRemark command and the request id, nothing else.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetMemberRemarkResult extends PlatformResult {
    public SetMemberRemarkResult(int requestId){
        this.reqCmd = PlatformCmd.setMemberRemark;
        this.requestId = requestId;
    }
}
