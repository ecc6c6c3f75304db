/*
 * Maps unit codes 1 and 2 to CENTIGRADE and FAHRENHEIT and back.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum  TemperatureUnit {
    CENTIGRADE(1),//摄氏温度
    FAHRENHEIT(2);//华氏温度

    /**
     * Has no access modifier, so code in this package can read it directly; other code goes
     * through getType.
     */
    int type;

    TemperatureUnit(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns null for any code but 1 or 2.
     */
    public static  TemperatureUnit getTemperatureUnit(int type){
        if (type == CENTIGRADE.type){
            return CENTIGRADE;
        } else if (type == FAHRENHEIT.type) {
            return FAHRENHEIT;
        }
        return null;
    }
}
