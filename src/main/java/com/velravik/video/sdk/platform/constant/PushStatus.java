/*
 * Maps the push-notification on/off flag, 0 or 1, to CLOSE or OPEN and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum PushStatus {
    /**
     * 0，关闭接收消息推送
     */
    CLOSE(0),
    /**
     * 1，打开接收消息推送
     */
    OPEN(1)
    ;
    private int status;

    PushStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * An unknown value falls back to CLOSE instead of null, so 5 reads as push disabled, just like
     * a real 0.
     */
    public static PushStatus getPushStatus(int pushStatus) {
        if (CLOSE.status == pushStatus) {
            return CLOSE;
        } else if (OPEN.status == pushStatus) {
            return OPEN;
        }
        return CLOSE;
    }
}
