package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.ThirdAccount;

/**
 * The reply to command 122 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ThirdBindEvent extends BaseEvent {
    private ThirdAccount thirdAccount;

    public ThirdBindEvent(int cmd, long serial, int result, ThirdAccount thirdAccount) {
        super(cmd, serial, result);
        this.thirdAccount = thirdAccount;
    }

    public ThirdAccount getThirdAccount() {
        return thirdAccount;
    }
}
