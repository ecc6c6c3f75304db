/*
 * A result with no payload; the constructor records the request id and sets the command to
 * editFamilyName.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 修改家庭名称的结果
 *
 */
public class EditFamilyNameResult extends PlatformResult {
    
    public EditFamilyNameResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.editFamilyName;
    }
}
