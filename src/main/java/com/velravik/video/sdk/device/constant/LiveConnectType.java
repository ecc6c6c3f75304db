/*
 * Connection kind coded 0 for DANA_CONNECTION and 1 for RTMP, with getNum to encode.
 */
package com.velravik.video.sdk.device.constant;

public enum LiveConnectType {
    DANA_CONNECTION(0), RTMP(1);

    private int num;

    private LiveConnectType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns null for codes other than 0 and 1, for example 2.
     */
    public static LiveConnectType getLiveConnectType(int num) {
        if (DANA_CONNECTION.num == num) {
            return DANA_CONNECTION;
        } else if (RTMP.num == num) {
            return RTMP;
        }
        return null;
    }
}
