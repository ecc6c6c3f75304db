/*
 * Event reporting deletion of a user, holding the user id with the command, serial and result
 * passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

public class DeleteUserEvent extends BaseEvent {
    private String userId;

    public DeleteUserEvent(int command, long serial, int result, String userId ) {
        super(command, serial, result);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
