/*
 * Maps the hub's armed state to and from the integer codes HubDevice sends and reads: 0 disarmed,
 * 1 armed.
 */
package com.velravik.video.sdk.platform.device.hub.constant;

/**
 * Hub的布撤防状态
 */

public enum AlertMode {
    UNDO_DEFENSE(0),    // 撤防
    DO_DEFENSE(1);      // 布防

    private int mode;

    AlertMode(int state) {
        this.mode = state;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any other code, such as 7 or -1, decodes to UNDO_DEFENSE, so this never returns null.
     */
    public static AlertMode getAlertMode(int mode) {
        if (UNDO_DEFENSE.mode == mode) {
            return UNDO_DEFENSE;
        } else if (DO_DEFENSE.mode == mode) {
            return DO_DEFENSE;
        } else {
            return UNDO_DEFENSE;
        }
    }
}
