/*
 * Pairs a temperature int and a humidity int, stored exactly as given with no conversion and read
 * back through getters or toString.
 */
package com.gl;

/**
 * 温湿度信息
 */
public final class TempAndHumInfo {

    /**
     * 温度
     */
    public int mTemperatureTen;

    /**
     * 湿度
     */
    public int mHumidity;

    public TempAndHumInfo(int temperatureTen, int humidity) {
        this.mTemperatureTen = temperatureTen;
        this.mHumidity = humidity;
    }

    public int getTemperatureTen() {
        return mTemperatureTen;
    }

    public int getHumidity() {
        return mHumidity;
    }

    @Override
    public String toString() {
        // For example, 253 and 60 give "TempAndHumInfo{mTemperatureTen=253,mHumidity=60}".
        return "TempAndHumInfo{" +
                "mTemperatureTen=" + mTemperatureTen +
                ",mHumidity=" + mHumidity +
                "}";
    }
}
