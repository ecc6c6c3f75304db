/*
 * Result for an object modify request that records the request id, the objectModify command and an
 * optional map from key to ModifyState.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.constant.ModifyState;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

/**
 * ObjectModifyResult
 *
 */
public class ObjectModifyResult extends PlatformResult {

    /**
     * Stays null when the one-argument constructor is used; the map passed in is stored as given,
     * not copied.
     */
    private Map<String, ModifyState> resultMap;

    public ObjectModifyResult(int requestId) {
        this(requestId, null);

    }

    public ObjectModifyResult(int requestId, Map<String, ModifyState> modifyStateMap ) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.objectModify;
        this.resultMap = modifyStateMap;
    }

    public Map<String, ModifyState> getModifyStateMap() {
        return resultMap;
    }


}
