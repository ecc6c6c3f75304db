/*
 * Names the two lock settings, coded 0 and 1, and converts a raw code back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum LockMode {
    UNLOCK(0x0),//关闭
    LOCK(0x1);//开启

    private int mode;

    LockMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any code other than 0 or 1 returns null.
     */
    public static LockMode getLockMode(int mode) {
        if (mode == UNLOCK.mode) {
            return UNLOCK;
        } else if (mode == LOCK.mode) {
            return LOCK;
        }
        return null;
    }
}
