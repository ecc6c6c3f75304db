/*
 * The result of getDanaNvrChannelInfo, carrying the request id and, optionally, one channel's
 * info.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannelInfo;

public class GetDanaNvrChannelInfoResult extends DeviceResult {
    private DanaNvrChannelInfo info;

    /**
     * This constructor leaves info null, so getChannelInfo returns null until the two-argument
     * form is used instead.
     */
    public GetDanaNvrChannelInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getDanaNvrChannelInfo;
    }

    public GetDanaNvrChannelInfoResult(int requestId, DanaNvrChannelInfo info) {
        this(requestId);
        this.info = info;
    }

    public DanaNvrChannelInfo getChannelInfo(){
        return info;
    }
}
