/*
 * Two-state night-vision setting whose wire codes are 1 for open and 0 for closed. OPEN is
 * declared first, so ordinal() never equals the code; convert only through getMode and
 * getNightMode.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 夜视模式
 */
public enum NightMode {
    /** 开启夜视 */
    OPEN(1),
    /** 关闭夜视 */
    CLOSE(0);

    private int mode;

    private NightMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any code other than 0 or 1 returns null instead of defaulting to either mode.
     */
    public static NightMode getNightMode(int mode) {
        if (NightMode.OPEN.mode == mode) {
            return NightMode.OPEN;
        } else if (NightMode.CLOSE.mode == mode) {
            return NightMode.CLOSE;
        }
        return null;
    }
}
