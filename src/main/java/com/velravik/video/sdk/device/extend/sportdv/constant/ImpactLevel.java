/*
 * Maps the integer impact-level codes to constants: getLevel gives the code (HIGH is 1, LOW is 3),
 * and getImpactLevel reverses the mapping.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum ImpactLevel {
    HIGH(1),MIDDLE(2),LOW(3);
    private int level;

    ImpactLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public static ImpactLevel getImpactLevel(int level){
        if(HIGH.level == level)
            return HIGH;
        if(MIDDLE.level == level)
            return MIDDLE;
        if(LOW.level == level)
            return LOW;

        // Codes outside 1 to 3 return null rather than throwing.
        return null;
    }
}
