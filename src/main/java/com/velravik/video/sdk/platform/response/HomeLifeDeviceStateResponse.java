package com.velravik.video.sdk.platform.response;

/**
 * State of a sub-device reported through a center device; one class covers lights, sensors and
 * switches.
 */
public class HomeLifeDeviceStateResponse {

    /**
     * center_device_id : AAAAA
     * device_id : AABB
     * status : 2
     * work_status : 2
     * on_time : 1000
     * power : 20
     * brightness : 90
     * color_r : 80
     * color_g : 100
     * color_b : 125
     * capacity : 500
     * device_status : 1
     * co : 0
     * pm25 : 5
     * pm10 : 0
     * so2 : 0
     * no2 : 0
     * o3 : 0
     * air_quality : 2
     * link_status : 0
     * abs_humidity : 0
     * pha_humidity : 0
     * has_battery : 1
     * battery_capacity : 100
     * battery_flag : 1
     * switch_status : 2
     */

    public String center_device_id;
    public String device_id;
    public int status;
    public int work_status;
    public int on_time;
    public int power;
    public int brightness;
    public int color_r;
    public int color_g;
    public int color_b;
    public int capacity;
    public int device_status;
    /**
     * Gas, particle and humidity readings are floats because fractional values are expected here.
     */
    public float co;
    public float pm25;
    public float pm10;
    public float so2;
    public float no2;
    public float o3;
    public int air_quality;
    public int link_status;
    public float abs_humidity;
    public float pha_humidity;
    public int has_battery;
    public int battery_capacity;
    public int battery_flag;
    /**
     * Absent numeric keys leave 0, which cannot be told apart from a reported zero.
     */
    public int switch_status;
}
