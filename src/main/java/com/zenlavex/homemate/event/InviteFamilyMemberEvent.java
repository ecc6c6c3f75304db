/*
 * Event reporting a family member invitation, carrying the invite id and the invited user's token
 * with the command, serial and result passed to BaseEvent; both values are fixed once the
 * constructor runs.
 */
package com.zenlavex.homemate.event;

/**
 * 邀请某个用户添加对应的用户
 */
public class InviteFamilyMemberEvent extends BaseEvent {
    /**
     * 服务器生成的邀请ID
     */
    private String inviteId;
    /**
     * 收到邀请的用户
     */
    private String invitedToken;
    public InviteFamilyMemberEvent(int command, long serial, int result, String inviteId, String invitedToken) {
        super(command, serial, result);
        this.inviteId = inviteId;
        this.invitedToken = invitedToken;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getInvitedToken() {
        return invitedToken;
    }
}
