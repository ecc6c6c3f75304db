/*
 * Record type coded 1 for PLAN and 2 for ALARM. getRecordType returns null for any other code,
 * including 0.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordType {
    PLAN(1), ALARM(2);

    private int num;
    private RecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RecordType getRecordType(int num) {
        if (PLAN.num == num) {
            return PLAN;
        } else if (ALARM.num == num) {
            return ALARM;
        }
        return null;
    }
}
