/*
 * Scene-switch result whose constructor fills in the request id and the PlatformCmd.switchScene
 * tag; it exposes no data of its own.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SwitchSceneResult extends PlatformResult{
    public SwitchSceneResult(int requestId)
    {
        this.requestId  = requestId;
        this.reqCmd = PlatformCmd.switchScene;
    }
}
