/*
 * Result for a userGetUpdateCloudInfo request that records the request id and command tag and can
 * carry a UserServicePriceInfo, either from the constructor or from the setter.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * UserGetUpdateCloudInfoResult
 *
 */
public class UserGetUpdateCloudInfoResult extends PlatformResult {

    private UserServicePriceInfo userServicePriceInfo;

    public UserGetUpdateCloudInfoResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userGetUpdateCloudInfo;

    }

    public UserServicePriceInfo getUserServicePriceInfo() {
        return userServicePriceInfo;
    }

    public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo) {
        this.userServicePriceInfo = userServicePriceInfo;
    }

    /**
     * Runs the one-argument constructor first so the id and command tag are set, then stores the
     * price info.
     */
    public UserGetUpdateCloudInfoResult(int requestId,UserServicePriceInfo userServicePriceInfo) {
        this(requestId);
        this.userServicePriceInfo = userServicePriceInfo;

    }
}
