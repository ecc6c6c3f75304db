/*
 * Codes whether a suspension is lifted (0) or applied (1).
 */
package com.velravik.video.sdk.platform.constant;

public enum SuspendLevel {
    CANCEL_SUSPEND(0),
    SUSPEND(1);
    private int level;

    SuspendLevel(int level) {
        this.level = level;
    }

    /**
     * This is an instance method, so it must be called on a constant. For example,
     * SUSPEND.getSuspendLevel(0) returns CANCEL_SUSPEND. Unknown levels fall back to
     * CANCEL_SUSPEND.
     */
    public SuspendLevel getSuspendLevel(int level) {
        if (CANCEL_SUSPEND.level == level) {
            return CANCEL_SUSPEND;
        } else if (SUSPEND.level == level) {
            return SUSPEND;
        }
        return CANCEL_SUSPEND;
    }

    public int getLevel() {
        return level;
    }
}
