/*
 * Carries the timer's remaining seconds from one reply, kept as a nullable Integer beside the
 * inherited request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTimeFunctionResult extends PlatformResult {
    private Integer mCureentSecond = null;
    public ObtainTimeFunctionResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTimeFunction;
    }

    /**
     * The int is autoboxed, so a null from the getter only occurs with the id-only constructor.
     */
    public ObtainTimeFunctionResult(int requestId, int currentState) {
        this(requestId);
        mCureentSecond = currentState;
    }

    /**
     * 获得定时功能当前剩余秒数
     *
     * @return 定时功能当前剩余秒数
     */
    public Integer getCurrentSecond() {
        return mCureentSecond;
    }
}
