package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.ChannelCollection;

/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class CollectChannelEvent extends BaseEvent {
    private ChannelCollection channelCollection;

    public CollectChannelEvent(int cmd, long serial, int result, ChannelCollection channelCollection) {
        super(cmd, serial, result);
        this.channelCollection = channelCollection;
    }

    public ChannelCollection getChannelCollection() {
        return channelCollection;
    }
}
