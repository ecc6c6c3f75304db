/*
 * Plan status coded 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.video.sdk.device.constant;

public enum MotionDetectPlanStatus {
    CLOSE(0), OPEN(1);

    private int status;
    private MotionDetectPlanStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only 1 maps to OPEN. Every other code, including 2 or -1, yields CLOSE, so this never
     * returns null.
     */
    public static MotionDetectPlanStatus getMotionDetectPlanStatus(int status){
        if (OPEN.status == status){
            return OPEN;
        } else {
            return CLOSE;
        }
    }
}
