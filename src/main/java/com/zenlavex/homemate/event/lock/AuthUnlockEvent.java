/*
 * Carries the outcome of an authorized unlock: the base command, serial, uid and result go to
 * BaseEvent, while the unlock data, the door user data and mCode are set once in the constructor
 * and only read back through getters.
 */
package com.zenlavex.homemate.event.lock;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.event.BaseEvent;

/**
 * 授权开门
 */
public class AuthUnlockEvent extends BaseEvent {
    private AuthUnlockData authUnlockData;
    private DoorUserData doorUserData;
    private String mCode;

    public AuthUnlockEvent(AuthUnlockData authUnlockData, DoorUserData doorUserData, String mCode,int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
        this.authUnlockData = authUnlockData;
        this.doorUserData = doorUserData;
        this.mCode = mCode;
    }

    public AuthUnlockData getAuthUnlockData() {
        return authUnlockData;
    }

    public DoorUserData getDoorUserData() {
        return doorUserData;
    }

    public String getmCode() {
        return mCode;
    }
}
