/*
 * Defines the outcome of a set or control command: code 0 maps to SUCCESS and 1 to FAIL, and the
 * command response classes decode raw codes through getCmdResult.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 设置命令的结果
 */
public enum CmdResult {
    /** 成功 */
    SUCCESS(0),
    /** 失败 */
    FAIL(1);

    private int value;

    private CmdResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks each constant's code in turn. Any other value, such as 2 or -1, returns null rather
     * than throwing, so callers must check for null.
     */
    public static CmdResult getCmdResult(int value) {
        if (value == SUCCESS.value) {
            return SUCCESS;
        } else if (value == FAIL.value) {
            return FAIL;
        }
        return null;
    }
}
