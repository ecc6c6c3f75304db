/*
 * Pairs cloud recording triggers with codes 0 to 4 and converts codes back: one schedule trigger
 * and several alarm kinds. getCloudRecordType returns null for codes outside that range.
 */
package com.velravik.video.sdk.platform.constant;

public enum CloudRecordType {
    /**
     * 计划
     */
    PLAN(0),

    /**
     * 盖住录像
     */
    ALARM_COVER(1),

    /**
     * 移动侦测
     */
    ALARM_MOTION(2),

    /**
     * 自定义报警1
     */
    ALARM_UD_1(3),

    /**
     * 自定义报警2
     */
    ALARM_UD_2(4);


    /**
     * The wire code of the constant. In the current declaration order it equals ordinal(), but
     * lookups compare this field, so reordering the constants does not change the mapping.
     */
    private int num;

    private CloudRecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    public static CloudRecordType getCloudRecordType(int num) {
        if (num == PLAN.getNum()) {
            return PLAN;
        } else if (num == ALARM_COVER.getNum()) {
            return ALARM_COVER;
        } else if (num == ALARM_MOTION.getNum()) {
            return ALARM_MOTION;
        } else if (num == ALARM_UD_1.getNum()) {
            return ALARM_UD_1;
        } else if (num == ALARM_UD_2.getNum()) {
            return ALARM_UD_2;
        } else
            return null;
    }
}
