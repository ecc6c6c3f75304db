/*
 * Result for a userOrderCloudAdd request that records the request id and command tag and can carry
 * a UserOrderCloudAdd entity, either from the constructor or from the setter.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudAdd;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * UserOrderCloudAddResult
 *
 */
public class UserOrderCloudAddResult extends PlatformResult {

    private UserOrderCloudAdd userOrderCloudAdd;

    public UserOrderCloudAddResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userOrderCloudAdd;

    }

    /**
     * Chains to the one-argument constructor for the id and command tag, then keeps the entity as
     * given.
     */
    public UserOrderCloudAddResult(int requestId,UserOrderCloudAdd userOrderCloudAdd) {
        this(requestId);
        this.userOrderCloudAdd = userOrderCloudAdd;

    }

    public UserOrderCloudAdd getUserOrderCloudAdd() {
        return userOrderCloudAdd;
    }

    public void setUserOrderCloudAdd(UserOrderCloudAdd userOrderCloudAdd) {
        this.userOrderCloudAdd = userOrderCloudAdd;
    }
}
