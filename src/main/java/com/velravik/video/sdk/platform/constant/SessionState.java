/*
 * Turns session status codes into four states. Several codes collapse into one state, so
 * converting a code to a state and back does not always return the original code.
 */
package com.velravik.video.sdk.platform.constant;

public enum SessionState {
    ONLINE(0),
    OFFLINE(Integer.MAX_VALUE),
    EXPIRE(1001),
    FORCEDOFF(1005),
    ;

    private int num;

    SessionState(int num) {
        this.num = num;
    }

    /**
     * 1001, 1004 and 1007 all give EXPIRE, and 1005 or 80009 give FORCEDOFF. So getNum on the
     * result gives 1001 or 1005, not the code passed in. Any code not listed gives null.
     */
    public static SessionState getSessionState(int state) {
        if (state == EXPIRE.num || state == 1004 || state == 1007) {
            return EXPIRE;
        } else if (state == FORCEDOFF.num || state == 80009) {
            return FORCEDOFF;
        } else if (state == OFFLINE.num) {
            return OFFLINE;
        } else if (state == ONLINE.num) {
            return ONLINE;
        }
        return null;
    }

    public int getNum() {
        return num;
    }

}
