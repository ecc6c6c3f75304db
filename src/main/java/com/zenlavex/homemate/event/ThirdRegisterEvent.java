package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.ThirdAccount;

/**
 * The reply to command 121 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ThirdRegisterEvent extends BaseEvent {
    private Account account;
    private ThirdAccount thirdAccount;

    public ThirdRegisterEvent(int cmd, long serial, int result, Account account, ThirdAccount thirdAccount) {
        super(cmd, serial, result);
        this.account = account;
        this.thirdAccount = thirdAccount;
    }

    public Account getAccount() {
        return account;
    }

    public ThirdAccount getThirdAccount() {
        return thirdAccount;
    }
}
