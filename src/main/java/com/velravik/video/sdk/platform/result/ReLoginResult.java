/*
 * Payload-free result that stores only the request id and the reLogin command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ReLoginResult extends PlatformResult {
    public ReLoginResult(int request_id){
        this.requestId = request_id;
        reqCmd = PlatformCmd.reLogin;
    }
}
