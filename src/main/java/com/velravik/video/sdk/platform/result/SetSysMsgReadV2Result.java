/*
 * Holds only the request id and the PlatformCmd.setSysMsgReadV2 tag, both assigned once in the
 * constructor and inherited from PlatformResult.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 系统消息设置读已阅，无返回内容
 */
public class SetSysMsgReadV2Result extends PlatformResult {


    public SetSysMsgReadV2Result(int request_id) {
        this.reqCmd = PlatformCmd.setSysMsgReadV2;
        this.requestId = request_id;
    }
}
