/*
 * Record plan state coded 0 for CLOSE and 1 for OPEN. getRecordPlanState returns null for any
 * other code.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordPlanState {
    CLOSE(0), OPEN(1);

    private int num;

    private RecordPlanState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RecordPlanState getRecordPlanState(int num) {
        if (CLOSE.num == num) {
            return CLOSE;
        } else if (OPEN.num == num) {
            return OPEN;
        }
        return null;
    }
}
