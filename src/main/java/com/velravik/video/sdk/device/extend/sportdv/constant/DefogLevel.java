/*
 * Maps the integer defog codes to constants: getLevel gives a constant's code (HIGH is 1, LOW is
 * 3), and getDefogLevel turns a code back into its constant.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum DefogLevel {
    HIGH(1),MIDDLE(2),LOW(3);
    private int level;
    DefogLevel(int level){
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public static DefogLevel getDefogLevel(int level){
        if(HIGH.level == level)
            return HIGH;
        if(MIDDLE.level == level)
            return MIDDLE;
        if(LOW.level == level)
            return LOW;

        // Any code other than 1, 2 or 3, such as 0, returns null, so callers must check the
        // result.
        return null;
    }
}
