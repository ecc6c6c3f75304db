/*
 * A base-only result whose single constructor sets the inherited requestId and the
 * confirmFamilyMember command; it sets no error state.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 确认家庭成员的结果
 *
 */
public class ConfirmFamilyMemberResult extends PlatformResult {

    public ConfirmFamilyMemberResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.confirmFamilyMember;
    }
}
