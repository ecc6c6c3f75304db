/*
 * Holds a single command constant, TEST, whose code is "11".
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum DeviceSupportCmd {

    /**
     * 控制空气净化器
     */
    TEST("11");

    private String cmd;

    private DeviceSupportCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Ignores its argument and returns TEST for every input, null included.
     */
    public static DeviceSupportCmd getDeviceSupportCmd(String type) {
        return TEST;
    }
}
