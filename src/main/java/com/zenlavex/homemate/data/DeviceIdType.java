package com.zenlavex.homemate.data;

/**
 * Device ID或Group ID
 */
public class DeviceIdType {
    //Device ID
    public static final int DEVICE_ID = 0;
    //Group ID
    public static final int GROUP_ID = 1;
    //SCENE_NO
    public static final int SCENE_NO = 2;
}
