package com.zenlavex.homemate.event;


/**
 * The reply to command 123 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ThirdVerifyEvent extends BaseEvent {
    private String userId;
    private String password;

    public ThirdVerifyEvent(int cmd, long serial, int result, String userId, String password) {
        super(cmd, serial, result);
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
