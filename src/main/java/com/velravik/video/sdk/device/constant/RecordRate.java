/*
 * Playback rates coded 1 to 4 in declaration order rather than by multiplier.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordRate {

    _0_5X(1), _1_0X(2), _2_0X(3), _4_0X(4);

    private int num;
    private RecordRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The code is not the multiplier: 3 returns _2_0X and 4 returns _4_0X. Codes outside 1 to 4
     * return null.
     */
    public static RecordRate getRecordRate(int num){
        if (_0_5X.num == num){
            return _0_5X;
        } else if (_1_0X.num == num){
            return _1_0X;
        } else if (_2_0X.num == num){
            return _2_0X;
        } else if (_4_0X.num == num){
            return _4_0X;
        }
        return null;

    }
}
