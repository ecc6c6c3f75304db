/*
 * Wraps one ClientUpdateInfo with the getClientVersionInfo command and request id. The info
 * constructor calls this(requestId) first so the command is set, then stores info; with the
 * id-only constructor getClientUpdateInfo returns null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.ClientUpdateInfo;

/**
 * function : 获取被控版本升级信息的结果
 *
 */
public class GetClientVersionInfoResult extends PlatformResult{
    private ClientUpdateInfo info;
    
    public GetClientVersionInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getClientVersionInfo;
    }
    
    public GetClientVersionInfoResult(int requestId, ClientUpdateInfo info) {
        this(requestId);
        this.info = info;
    }
    
    public ClientUpdateInfo getClientUpdateInfo(){
        return info;
    }
}
