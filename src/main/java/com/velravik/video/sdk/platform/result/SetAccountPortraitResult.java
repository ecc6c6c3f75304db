/*
 * Payload-free result for setting the account portrait; it stores only the request id and the
 * setAccountPortrait command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 设置用户头像结果
 */
public class SetAccountPortraitResult extends PlatformResult {
    public SetAccountPortraitResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setAccountPortrait;
    }
}
