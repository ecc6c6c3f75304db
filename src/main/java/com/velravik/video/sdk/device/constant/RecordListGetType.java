/*
 * Record list fetch direction, NEXT as 1 and PREV as 2. The lookup returns null for any other
 * code, including 0.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordListGetType {
    NEXT(1), PREV(2);

    private int num;

    private RecordListGetType(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RecordListGetType getRecordListGetType(int num) {
        if (NEXT.num == num){
            return NEXT;
        } else if (PREV.num == num){
            return PREV;
        }
        return null;
    }
}
