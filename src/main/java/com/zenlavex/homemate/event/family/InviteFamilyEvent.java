package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class InviteFamilyEvent extends BaseEvent {
    private String name;
    private String nickName;

    public InviteFamilyEvent(BaseEvent baseEvent, String name, String nickName) {
        super(baseEvent);
        this.name = name;
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }
}
