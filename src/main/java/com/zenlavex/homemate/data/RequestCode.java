/*
 * Int codes for selection requests; the request and the handling of its result must use the same
 * constant, since only the number is compared.
 */
package com.zenlavex.homemate.data;

public class RequestCode {

    /**
     * 选择动作
     */
    public static final int SELECT_ACTION = 2;
    /**
     * 选择设备
     */
    public static final int SELECT_DEVICE = 3;
    /**
     * 选择组
     */
    public static final int SELECT_GROUP = 6;
    /**
     * 选择情景
     */
    public static final int SELECT_SCENE = 5;
    /**
     * 选择安防
     */
    public static final int SELECT_SECURITY = 6;

}
