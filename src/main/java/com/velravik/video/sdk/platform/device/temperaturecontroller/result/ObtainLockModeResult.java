/*
 * Wraps a lock mode reply, converting the device's integer state to a LockMode once at
 * construction; the getter just returns the stored value.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;

public class ObtainLockModeResult extends PlatformResult {
    private LockMode mCurrentLockMode = null;
    public ObtainLockModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.ObtainLockModeResult;
    }

    public ObtainLockModeResult(int requestId, int currentState) {
        this(requestId);
        // The conversion result is stored as is, including whatever LockMode.getLockMode returns
        // for an unrecognised code.
        mCurrentLockMode = LockMode.getLockMode(currentState);
    }

    /**
     * 获得当前锁定模式
     *
     * @return 当前锁定模式，非法值为null
     */
    public LockMode getCurrentLockMode() {
        return mCurrentLockMode;
    }
}
