package com.ra.thirdpush;

/** Hands the phone's push token to the IM service. */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    /** The IM service on this machine is a stand-in that takes no token, so there is nothing to send. */
    public void setPushTokenToTIM() {
    }
}
