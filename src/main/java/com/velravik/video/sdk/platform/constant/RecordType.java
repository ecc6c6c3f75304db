/*
 * Converts between the two record kinds and their codes: ALARM is 1 and PLAN is 2.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 录像类型
 */
public enum RecordType {
    ALARM(1),
    PLAN(2);

    private int num;

    RecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * A code of 0, or any code other than 1 or 2, returns null.
     */
    public static RecordType getRecordType(int type){
        if (type == ALARM.getNum()) {
            return ALARM;
        } else if (type == PLAN.getNum()) {
            return PLAN;
        }
        return null;
    }
}
