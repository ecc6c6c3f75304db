/*
 * Int codes 0 to 4 for the kind of a timing: plain, mode scene, booking, operating scene or smart
 * configuration.
 */
package com.zenlavex.homemate.data;

public class TimingType {
    public final static int NORMAL= 0;//普通定时
    public final static int MODE= 1;//模式情景定时
    public final static int SUBSCRIBE= 2;//预约定时
    public final static int SCENE = 3;//操作情景定时;
    public final static int SECURITY= 4;//智能配置
}
