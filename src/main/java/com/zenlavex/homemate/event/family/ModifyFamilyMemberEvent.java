package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.event.BaseEvent;

/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ModifyFamilyMemberEvent extends BaseEvent {
    private Family family;

    public ModifyFamilyMemberEvent(BaseEvent baseEvent, Family family) {
        super(baseEvent);
        this.family = family;
    }

    public Family getFamily() {
        return family;
    }
}
