/*
 * Holds an air conditioner panel's state in packed words: value1 carries on/off, mode and wind
 * level, and value2 carries lock and set temperature, each read and written through ByteUtil. The
 * decoding getters rewrite their plain field from those words before returning it. The encoding
 * setters, apart from setTemperature, write into the word and then mirror the plain field, so the
 * words are the real state and the plain fields act as a cache that toString prints. value3 and
 * value4 are stored with no decoding, and getInstance returns one shared object built on first
 * use.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.ByteUtil;

import java.io.Serializable;

/**
 * 用于操作空调时，保存空调的当前状态
 */
public class Acpanel implements Serializable {
    private int lock;//锁
    private int onoff;//开关
    private int temperature;//摄氏度or华摄氏度
    private int model;//模式
    private int windLevel;//风力
    private int value1;
    private int value2;
    private int value3;
    private int value4;

    /**
     * Only the plain fields get defaults here; value1 and value2 stay 0, so the first getter call
     * replaces these defaults with whatever ByteUtil decodes from 0.
     */
    public Acpanel() {
        lock = 1;
        onoff = 0;//或者关
        temperature = 25;
        model = 0;//自动
        windLevel = 5;//自动
    }

    public Acpanel(int lock, int onoff, int temperature, int model, int windLevel) {
        this.lock = lock;
        this.onoff = onoff;
        this.temperature = temperature;
        this.model = model;
        this.windLevel = windLevel;
    }

    private static Acpanel instance = null;

    /**
     * Built with the same defaults as the no-argument constructor on the first call and returned
     * again afterwards, so every caller shares its bits.
     */
    public static Acpanel getInstance() {
        if (instance == null) {
            instance = new Acpanel(1, 0, 25, 0, 5);
        }
        return instance;
    }

    public int getLock() {
        this.lock = ByteUtil.fromValue2getLockStatus(value2);
        return lock;
    }

    public int getModel() {
        this.model = ByteUtil.fromValue1getModel(value1);
        return model;
    }

    public int getOnoff() {
        this.onoff = ByteUtil.fromValue1getOnOffStatus(value1);
        return onoff;
    }

    /**
     * Adds 16 to the decoded offset, so an offset of 9 gives 25, the same result
     * getSetTemperature(deviceType) gives for any type other than 36.
     */
    public int getSetTemperature() {
        this.temperature = ByteUtil.formValue2getSetTemperature(value2) + 16;
        return temperature;
    }

    /**
     * 获取设置温度，设备类型为36时以10为基准，否则以16为基准
     */
    public int getSetTemperature(int deviceType) {
        // With type 36 the base is 10, so the same decoded offset of 9 gives 19 instead of 25.
        if (deviceType == 36) {
            this.temperature = ByteUtil.formValue2getSetTemperature(value2) + 10;
        } else {
            this.temperature = ByteUtil.formValue2getSetTemperature(value2) + 16;
        }
        return temperature;
    }

    /**
     * Returns the decoded value with no base added and writes it into the same temperature field
     * the set-temperature getters use, so whichever getter ran last decides what toString shows.
     */
    public int getTemperature() {
        this.temperature = ByteUtil.formValue2getTemperature(value2);
        return temperature;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getValue4() {
        return value4;
    }

    public int getWindLevel() {
        this.windLevel = ByteUtil.fromValue1getWindLevel(value1);
        return windLevel;
    }

    public void setLock(int lock) {
        this.value2 = ByteUtil.setLockStatusToValue2(value2, lock);
        this.lock = lock;
    }

    public void setModel(int model) {
        this.value1 = ByteUtil.setModelToValue1(value1, model);
        this.model = model;
    }

    public void setOnoff(int onoff) {
        this.value1 = ByteUtil.setOnOffStatusToValue1(value1, onoff);
        this.onoff = onoff;
    }

    /**
     * Only value2 changes; the temperature field keeps its old value until a temperature getter
     * decodes it again.
     */
    public void setTemperature(int temperature) {//设置
        this.value2 = ByteUtil.setTemperatureToValue2(value2, temperature);
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public void setWindLevel(int windLevel) {
        this.value1 = ByteUtil.setWindLevelToValue1(value1, windLevel);
        this.windLevel = windLevel;
    }

    @Override
    public String toString() {
        return "Acpanel{" +
                "lock=" + lock +
                ", onoff=" + onoff +
                ", temperature=" + temperature +
                ", model=" + model +
                ", windLevel=" + windLevel +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", value4=" + value4 +
                '}';
    }
}
