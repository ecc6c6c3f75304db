/*
 * The result of the delete-channels command, tagged with its request id and optionally carrying
 * the channels that were deleted.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannel;

import java.util.List;

public class DeleteDanaNvrChannelsResult extends DeviceResult {

    private List<DanaNvrChannel> channels;

    /**
     * Leaves the channel list null, so getDeleteSuccessChannels returns null here, not an empty
     * list.
     */
    public DeleteDanaNvrChannelsResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.deleteDanaNvrChannels;
    }

    public DeleteDanaNvrChannelsResult(int requestId, List<DanaNvrChannel> channels) {
        this(requestId);
        this.channels = channels;
    }

    /**
     * Returns the stored list itself, without copying it.
     */
    public List<DanaNvrChannel> getDeleteSuccessChannels(){
        return channels;
    }
}
