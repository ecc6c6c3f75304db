package com.zenlavex.homemate.bo;


/**
 * A device's frequently used mode: a named command with its values (table frequentlyMode).
 */
public class FrequentlyMode extends BaseBo {
    private String command;
    private String deviceId;
    private String frequentlyModeId;
    private int modeId;
    private String name;
    private int value1;
    private int value2;
    private int value3;
    private int value4;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFrequentlyModeId() {
        return frequentlyModeId;
    }

    public void setFrequentlyModeId(String frequentlyModeId) {
        this.frequentlyModeId = frequentlyModeId;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public int getValue4() {
        return value4;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    @Override
    public String toString() {
        return "FrequentlyMode{" +
                "command=" + command +
                ", deviceId=" + deviceId +
                ", frequentlyModeId=" + frequentlyModeId +
                ", modeId=" + modeId +
                ", name=" + name +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", value4=" + value4 +
                "}";
    }
}
