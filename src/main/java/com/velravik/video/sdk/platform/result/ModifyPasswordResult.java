/*
 * Payload-free result that keeps just the request id and the modifyPassword command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 修改密码
 */
public class ModifyPasswordResult extends PlatformResult {
    public ModifyPasswordResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.modifyPassword;
    }
}
