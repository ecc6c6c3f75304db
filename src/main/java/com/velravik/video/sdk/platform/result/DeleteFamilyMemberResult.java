/*
 * Holds nothing beyond base fields; construction writes the request id and sets the command to
 * deleteFamilyMember.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 删除家庭成员的结果
 */
public class DeleteFamilyMemberResult extends PlatformResult {

    public DeleteFamilyMemberResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deleteFamilyMember;
    }
}
