/*
 * Channel status enum with integer codes 1 to 4, getNum to encode and a reverse lookup by code.
 */
package com.velravik.video.sdk.device.constant;

public enum DanaNvrChannelStatus {
    OFFLINE(1),
    UNCONNECT(2),
    CONNECTED(3),
    RECORD(4);

    private int num;
    private DanaNvrChannelStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Checks each constant's code in turn. Any other code, including 0, returns null, so callers
     * must handle null.
     */
    public static DanaNvrChannelStatus getDanaNvrChannelStatus(int num){
        if (num == OFFLINE.num){
            return OFFLINE;
        } else if (num == UNCONNECT.num){
            return UNCONNECT;
        } else if (num == CONNECTED.num){
            return CONNECTED;
        } else if (num == RECORD.num){
            return RECORD;
        }
        return null;

    }
}
