/*
 * Event reporting removal of a family member, keeping the removed user's token next to the
 * command, serial and result given to BaseEvent.
 */
package com.zenlavex.homemate.event;

/**
 * 删除家庭成员事件
 */
public class DeleteFamilyMemberEvent extends BaseEvent {
    /**
     * userToken of target(user being deleted)
     */
    private String userToken;
    public DeleteFamilyMemberEvent(int command, long serial, int result, String userToken) {
        super(command, serial, result);
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }
}
