/*
 * Carries one rule entry made of a time value, a week value and the security mode that applies.
 * The values are set through the constructor and read through getters or the public fields.
 */
package com.gl;

public final class AutoRuleInfo {
    
    public AutoRuleInfo(
            int time,
            int week,
            SecurityModeType mode) {
        this.mTime = time;
        this.mWeek = week;
        this.mMode = mode;
    }
    public int mTime;

    /** 时间 */
    public int getTime() {
        return mTime;
    }

    public int mWeek;

    /** 星期 */
    public int getWeek() {
        return mWeek;
    }

    //每天哪个时间段安防模式应该是什么内容
    public SecurityModeType mMode;

    /** 模式 */
    public SecurityModeType getMode() {
        return mMode;
    }

    /**
     * Prints the three fields in constructor order.
     */
    @Override
    public String toString() {
        return "AutoRuleInfo{"
                + "mTime=" + mTime
                + "," + "mWeek=" + mWeek
                + "," + "mMode=" + mMode
                + "}";
    }

}
