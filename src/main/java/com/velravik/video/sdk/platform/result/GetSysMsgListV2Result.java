/*
 * Wraps the list of system messages returned for a getSysMsgListV2 request, keyed by the request
 * id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsgNew;

import java.util.List;

public class GetSysMsgListV2Result extends PlatformResult {
    private List<SystemMsgNew> sysMsgs;
    /**
     * getSysMsgs returns null for a result built with this constructor.
     */
    public GetSysMsgListV2Result(int request_id){
        this.reqCmd = PlatformCmd.getSysMsgListV2;
        this.requestId = request_id;
    }
    /**
     * Duplicates the one-argument constructor's tagging instead of chaining, so both must change
     * together.
     */
    public GetSysMsgListV2Result(int request_id,List<SystemMsgNew> sysMsgs) {
        this.reqCmd = PlatformCmd.getSysMsgListV2;
        this.requestId = request_id;
        this.sysMsgs = sysMsgs;
    }

    public List<SystemMsgNew> getSysMsgs() {
        return sysMsgs;
    }
}
