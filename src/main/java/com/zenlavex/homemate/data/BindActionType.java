/*
 * Integer codes for the kinds of action a binding can hold, with helpers that classify an action.
 * GROUP and BIND_SECURITY share the value 7, so code that holds only the number cannot tell them
 * apart.
 */
package com.zenlavex.homemate.data;

/**
 * 可绑定的动作
 */
public class BindActionType {
    /**
     * 绑定定时
     */
    public static final int TIMING = 0;
    /**
     * 绑定倒计时
     */
    public static final int COUNTDOWN = 1;
    /**
     * 绑定场景
     */
    public static final int SCENE = 2;
    /**
     * 绑定联动
     */
    public static final int LINKAGE = 3;
    /**
     * 绑定遥控
     */
    public static final int REMOTE = 4;
    /**
     * 百搭绑定一般操作
     */

    public static final int COMMON = 5;

    /**
     * 设置壁挂屏 widget
     */
    public static final int SET_WIDGET = 6;
    /**
     * 设置安防
     */
    public static final int GROUP = 7;
    public static final int BIND_SECURITY = 7;
    /**
     * 设置音响
     */
    public static final int BIND_MUSIC = 8;

    /**
     * 最大绑定
     */
    public static final int MAX_BIND_COUNT = 16;

    /**
     * 是否对立操作,对立即1开1关等
     *
     * @param action
     * @return true:对立动作, false:非对立动作
     */
    public static boolean isOppositeAction(int action) {
        // True only for TIMING (0) and COUNTDOWN (1); every other value, including unknown ones,
        // returns false.
        if (action == TIMING || action == COUNTDOWN) {
            return true;
        }
        return false;
    }

    public static boolean isSupportToggle(int action) {
        // The exact negation of isOppositeAction, so 2, 5 or any unlisted value supports toggle.
        return !isOppositeAction(action);
    }
}
