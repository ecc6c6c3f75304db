/*
 * Carries the reply to a controlSceneMode request: the command outcome and the scene mode reported
 * after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode;

public class ControlSceneModeResult extends PlatformResult {
    private CmdResult mCmdResult;

    private SceneMode mCurrentMode;

    public ControlSceneModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlSceneMode;
    }

    /**
     * Chains to the one-argument constructor for the request tag, then converts the raw codes; a
     * currentState outside 0 to 2 leaves the scene null.
     */
    public ControlSceneModeResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCurrentMode = SceneMode.getSceneMode(currentState);

    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public SceneMode getCurrentSceneMode() {
        return mCurrentMode;
    }

}
