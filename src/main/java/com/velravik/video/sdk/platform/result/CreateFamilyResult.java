/*
 * A result with no payload; the constructor records the request id and tags the command as
 * createFamily.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 创建家庭的结果
 *
 */
public class CreateFamilyResult extends PlatformResult {
    public CreateFamilyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.createFamily;
    }
}
