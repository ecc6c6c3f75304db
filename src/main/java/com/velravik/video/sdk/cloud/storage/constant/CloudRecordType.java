/*
 * Lists cloud recording kinds, one scheduled and four alarm kinds, with codes 0 through 4 in
 * declaration order.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 云录像类型
 */
public enum  CloudRecordType {
    /**
     * 计划录像
     */
    PLAN(0),
    /**
     * 遮挡报警录像
     */
    ALARM_COVER(1),
    /**
     * 移动侦测报警录像
     */
    ALARM_MOTION(2),
    /**
     * 自定义报警录像1
     */
    ALARM_UD_1(3),
    /**
     * 自定义报警录像2
     */
    ALARM_UD_2(4);

    /**
     * Code exchanged with the service; fixed per constant.
     */
    private int num;

    CloudRecordType(int num){
        this.num = num;
    }

    public int getNum(){
        return this.num;
    }

    /**
     * Tests each constant's code in turn and returns the first match, so 2 gives ALARM_MOTION.
     * Codes outside 0 to 4, negatives included, give null rather than a default.
     */
    public static CloudRecordType getCloudRecordType(int num){
        if(num == PLAN.getNum()){
            return PLAN;
        }else if(num == ALARM_COVER.getNum()){
            return ALARM_COVER;
        }else if(num == ALARM_MOTION.getNum()){
            return ALARM_MOTION;
        }else if(num == ALARM_UD_1.getNum()){
            return ALARM_UD_1;
        }else if(num == ALARM_UD_2.getNum()){
            return ALARM_UD_2;
        }
        return null;
    }
}
