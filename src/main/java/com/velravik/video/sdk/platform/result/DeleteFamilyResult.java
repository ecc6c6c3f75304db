/*
 * A result with no payload; the constructor records the request id and sets the command to
 * deleteFamily.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 删除家庭的结果
 *
 */
public class DeleteFamilyResult extends PlatformResult {
    
    public DeleteFamilyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deleteFamily;
    }
}
