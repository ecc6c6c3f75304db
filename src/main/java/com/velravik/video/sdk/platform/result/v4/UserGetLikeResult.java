/*
 * Reply for the userGetLike command, holding the inherited request id and tag plus an optional
 * list of device id strings.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class UserGetLikeResult extends PlatformResult {

    private List<String> deviceIdList;

    public UserGetLikeResult(int requestId) {
        this.requestId = requestId;

        this.reqCmd = PlatformCmd.userGetLike;
    }

    public UserGetLikeResult(int requestId, List<String> deviceIdList) {
        this(requestId);

        this.deviceIdList = deviceIdList;
    }

    /**
     * Null unless the two-argument constructor supplied a list.
     */
    public List<String> getDeviceIdList() {
        return deviceIdList;
    }
}
