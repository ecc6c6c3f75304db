/*
 * Maps the device's numeric connection type to an enum constant with getConnectMode, and back to a
 * number with getMode: 1 is wifi, 2 is wired Ethernet and 3 is mobile.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum ConnectMode {
    /** 无线连接 */
    WIFI(1),
    /** 有线(一般指以太网) */
    ETHNET(2),
    /** 移动网络连接 */
    MOBILE(3);

    int mode;

    private ConnectMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Codes outside 1 to 3, including 0, return null; ObtainConnectModeResult stores that null
     * unchanged.
     */
    public static ConnectMode getConnectMode(int mode) {
        if (mode == WIFI.mode) {
            return WIFI;
        } else if (mode == ETHNET.mode) {
            return ETHNET;
        } else if (mode == MOBILE.mode) {
            return MOBILE;
        }
        return null;
    }

}
