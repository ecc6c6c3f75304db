/*
 * Channel type enum whose codes do not follow declaration order: ADD is 4, while ADD_AUTO,
 * ADD_USER and DEL_USER are 1 to 3.
 */
package com.velravik.video.sdk.device.constant;

public enum DanaNvrChannelType {
    ALL(0),
    ADD(4),
    ADD_AUTO(1),
    ADD_USER(2),
    DEL_USER(3);

    private int num;
    private DanaNvrChannelType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown codes fall back to ALL rather than null, so 7 returns ALL, the same as 0.
     */
    public static DanaNvrChannelType getDanaNvrChannelType(int num){
        if (num == ALL.num){
            return ALL;
        } else if (num == ADD.num){
            return ADD;
        } else if (num == ADD_AUTO.num){
            return ADD_AUTO;
        } else if (num == ADD_USER.num){
            return ADD_USER;
        } else if (num == DEL_USER.num){
            return DEL_USER;
        }
        return ALL;
    }
}
