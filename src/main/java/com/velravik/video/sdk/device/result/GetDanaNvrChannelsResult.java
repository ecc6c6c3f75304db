/*
 * The result of getDanaNvrChannels, carrying the request id and, optionally, the list of channels.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannel;

import java.util.List;

public class GetDanaNvrChannelsResult extends DeviceResult {
    private List<DanaNvrChannel> channels;

    /**
     * Leaves channels null, so getDanaNvrChannels returns null and not an empty list; callers must
     * check for null before iterating.
     */
    public GetDanaNvrChannelsResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getDanaNvrChannels;
    }

    public GetDanaNvrChannelsResult(int requestId, List<DanaNvrChannel> channels) {
        this(requestId);
        this.channels = channels;
    }

    public List<DanaNvrChannel> getDanaNvrChannels() {
        return channels;
    }
}
