package com.zenlavex.homemate.data;

/**
 * Camera不同类型
 */

public class CameraType {
    /**
     * 530 camera
     * 默认为0
     */
    public final static int CAMERA_530 = 0;
    /**
     * yushi的camera 无云台
     * 无云台为1
     */
    public final static int YS_NO_YUNTAI = 1;
    /**
     * yushi的camera 有云台
     * 有为2
     */
    public final static int YS_YUNTAI = 2;
    /**
     * 大拿乐的camera
     * 为3
     */
    public final static int VELRAVIK_CAMERA = 3;
    /**
     * 壁挂式大拿camera
     */
    public final static int DANA_CRADLE_CAMERA = 4;
}
