/*
 * Payload-free result that stores the setMemberStatus command and the request id, nothing else.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetMemberStatusResult extends PlatformResult {
    public SetMemberStatusResult(int requestId){
        this.reqCmd = PlatformCmd.setMemberStatus;
        this.requestId = requestId;
    }
}
