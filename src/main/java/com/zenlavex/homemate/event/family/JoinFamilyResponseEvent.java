package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The family reply that CommandResponseHandler (or a failed send) posts on the EventBus.
 */
public class JoinFamilyResponseEvent extends BaseEvent {

    public JoinFamilyResponseEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }
}
