/*
 * Result of obtainMakePairState: the one-argument constructor leaves the state null, for failures
 * and empty replies, and the two-argument one stores the decoded state.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.hub.constant.MakePairState;

/**
 * <p>
 * Hub获取对码模式结果
 * </p>
 */

public class ObtainMakePairStateResult extends PlatformResult {
    private MakePairState mState;

    public ObtainMakePairStateResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainMakePairState;
    }

    public ObtainMakePairStateResult(int requestId, MakePairState state) {
        this(requestId);
        mState = state;
    }

    /**
     * Returns null after a failure, after an empty reply, or when the reported code was
     * unrecognised.
     */
    public MakePairState getMakePairState() {
        return mState;
    }
}
