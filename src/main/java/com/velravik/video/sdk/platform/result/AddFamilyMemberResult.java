/*
 * A result with no payload; the constructor sets the inherited command to addFamilyMember and
 * stores the caller's request id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 添加家庭成员的结果
 *
 */
public class AddFamilyMemberResult extends PlatformResult {

    public AddFamilyMemberResult(int requestId) {
        reqCmd = PlatformCmd.addFamilyMember;
        this.requestId = requestId;
    }
}
