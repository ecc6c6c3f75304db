/*
 * Reply for the userSetLike command; no data beyond the inherited request id and command tag is
 * kept.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class UserSetLikeResult extends PlatformResult {

    public UserSetLikeResult(int requestId) {
        this.requestId = requestId;

        this.reqCmd = PlatformCmd.userSetLike;
    }
}
