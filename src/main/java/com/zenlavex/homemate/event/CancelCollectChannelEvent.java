package com.zenlavex.homemate.event;


/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class CancelCollectChannelEvent extends BaseEvent {
    private String channelCollectionId;

    public CancelCollectChannelEvent(int cmd, long serial, int result, String channelCollectionId) {
        super(cmd, serial, result);
        this.channelCollectionId = channelCollectionId;
    }

    public String getChannelCollectionId() {
        return channelCollectionId;
    }
}
