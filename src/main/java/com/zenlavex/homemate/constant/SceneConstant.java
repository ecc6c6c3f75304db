/*
 * Three int flag values, 0 to 2, that select how a scene linkage acts on on/off.
 */
package com.zenlavex.homemate.constant;

public class SceneConstant {
    /*
     * 0 联动开，1 联动关, 2 联动开关
     * */
    public static final int ONOFFFLAG_0 = 0;
    public static final int ONOFFFLAG_1 = 1;
    public static final int ONOFFFLAG_2 = 2;
}
