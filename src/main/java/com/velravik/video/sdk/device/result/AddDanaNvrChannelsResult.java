/*
 * The result of the add-channels command, tagged with its request id and optionally carrying the
 * channels that were added.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannel;

import java.util.List;

public class AddDanaNvrChannelsResult extends DeviceResult {

    private List<DanaNvrChannel> channels;

    /**
     * Leaves the channel list null, so getAddSuccessChannels returns null here, not an empty list.
     */
    public AddDanaNvrChannelsResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.addDanaNvrChannels;
    }

    public AddDanaNvrChannelsResult(int requestId, List<DanaNvrChannel> channels) {
        this(requestId);
        this.channels = channels;
    }

    /**
     * Returns the stored list itself; callers that change it change this result.
     */
    public List<DanaNvrChannel> getAddSuccessChannels(){
        return channels;
    }
}
