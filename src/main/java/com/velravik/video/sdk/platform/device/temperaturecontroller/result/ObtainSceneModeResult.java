/*
 * Wraps a scene mode reply, mapping the device's integer state to a SceneMode once in the
 * two-argument constructor.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode;

public class ObtainSceneModeResult extends PlatformResult {
    private SceneMode mCurrentSceneMode = null;
    public ObtainSceneModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainSceneMode;
    }

    public ObtainSceneModeResult(int requestId, int currentState) {
        this(requestId);

        // The mapped value is stored as returned; the getter adds no checks, and the field stays
        // null if only the id-only constructor ran.
        mCurrentSceneMode = SceneMode.getSceneMode(currentState);
    }

    /**
     * 获得当前场景模式
     *
     * @return  当前场景模式，非法值为null
     */
    public SceneMode getCurrentSceneMode() {
        return mCurrentSceneMode;
    }
}
