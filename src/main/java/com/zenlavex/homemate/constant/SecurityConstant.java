/*
 * Integer codes for arming states and alarm status. The groups reuse small numbers, so a value
 * only has meaning next to the field group it came from.
 */
package com.zenlavex.homemate.constant;

public class SecurityConstant {
    public static final String SHAREFERENCE_NAME = "SECURITY_STATUS";

    public static final int DISARM_SECURITY = 0;//撤防

    public static final int HOME_SECURITY = 1;//在家布防

    public static final int OUT_SECURITY = 2;//外出布防

    public static final int SECURITY_STATUS_INVALID = -1;//无效值

    //微安防
    public static final int HOME_SECURITY_ARM = 3;//在家布防

    public static final int OUT_SECURITY_ARM = 4;//外出布防

    public static final int OUT_SECURITY_ARM_SETTING = 5;//外出布防设置中

    /**
     * isNormal and isAlarm reuse 0 and 1, the same numbers as DISARM_SECURITY and HOME_SECURITY.
     */
    public static final int isNormal = 0;//正常

    public static final int isAlarm = 1;//警报
}
