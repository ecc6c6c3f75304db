/*
 * Result for a swapUserServicesPrice request that records the request id and command tag and can
 * carry a UserServicePriceInfo, either from the constructor or from the setter.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * SwapUserServicesPriceResult
 *
 */
public class SwapUserServicesPriceResult extends PlatformResult {

    private UserServicePriceInfo userServicePriceInfo;

    public SwapUserServicesPriceResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.swapUserServicesPrice;

    }

    /**
     * Delegates to the one-argument constructor so the id and command tag are set first, then
     * stores the price info; it stays null if only the id is given.
     */
    public SwapUserServicesPriceResult(int requestId, UserServicePriceInfo userServicePriceInfo) {
        this(requestId);
        this.userServicePriceInfo = userServicePriceInfo;

    }

    public UserServicePriceInfo getUserServicePriceInfo() {
        return userServicePriceInfo;
    }

    public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo) {
        this.userServicePriceInfo = userServicePriceInfo;
    }
}
