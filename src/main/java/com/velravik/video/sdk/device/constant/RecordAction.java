/*
 * PAUSE and PLAY coded 1 and 2. getRecordAction returns null for any other code, including 0.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordAction {
    PAUSE(1), PLAY(2);

    private int num;
    private RecordAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RecordAction getRecordAction(int num){
        if (PAUSE.num == num){
            return PAUSE;
        } else if (PLAY.num == num){
            return PLAY;
        }
        return null;
    }
}
