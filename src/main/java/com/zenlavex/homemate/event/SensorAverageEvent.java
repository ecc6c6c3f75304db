/*
 * Returns sensor average results as a list of hourly records. The data type is not a constructor
 * argument, so it stays 0 until setDataType is called.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.SensorHourData;

import java.util.List;

/**
 * @Description : 传感器平均值返回结果
 */
public class SensorAverageEvent extends BaseEvent {

    private int dataType;
    private List<SensorHourData> dataList;

    public SensorAverageEvent(int cmd, long serial, int result, List<SensorHourData> dataList) {
        super(cmd, serial, result);
        this.dataList = dataList;
    }

    public List<SensorHourData> getDataList() {
        return dataList;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
