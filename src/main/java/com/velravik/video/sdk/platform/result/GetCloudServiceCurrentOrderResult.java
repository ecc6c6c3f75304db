/*
 * Wraps one HistoryCloudOrder with the getCloudServiceCurrentOrder command. The order constructor
 * chains to the id-only one so the request id and command are set first; getCloudOrder returns
 * null after the id-only constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class GetCloudServiceCurrentOrderResult extends PlatformResult {
    private HistoryCloudOrder order;

    public GetCloudServiceCurrentOrderResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceCurrentOrder;
    }

    public GetCloudServiceCurrentOrderResult(int requestId, HistoryCloudOrder order) {
        this(requestId);
        this.order = order;
    }

    public HistoryCloudOrder getCloudOrder() {
        return order;
    }
}
