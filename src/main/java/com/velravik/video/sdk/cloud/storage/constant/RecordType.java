/*
 * Two recording modes: plan (1) and alert (2).
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 录像存储方式有两种 PLAN_RECORD/ALERT_RECORD
 * @hide
 */
public enum RecordType {
    PLAN_RECORD(1), ALERT_RECORD(2);
    private int num;

    RecordType(int i) {
        this.num = i;
    }

    public int getValue() {
        return this.num;
    }

    /**
     * Decodes a mode code; 0 and any other unlisted value give null, since the codes start at 1.
     */
    public static RecordType getType(int i) {
        if (PLAN_RECORD.num == i) {
            return PLAN_RECORD;
        } else if (ALERT_RECORD.num == i) {
            return ALERT_RECORD;
        }
        return null;
    }
}
