package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.SensorData;

/**
 * 发传感器数据变化的通知, 一般是插排, 插线,等.
 */
public class SensorDataReportEvent extends BaseEvent {

    /**
     * 传感器数据
     */
    private SensorData sensorData;

    /**
     * 构建传感事件变化事件
     *
     * @param cmd        操作行为
     * @param serial     指令序列号
     * @param sensorData 传感器数据类
     * @param result     操作结果
     */
    public SensorDataReportEvent(int cmd, long serial, SensorData sensorData, int result) {
        // Note that sensorData comes before result in the argument list.
        super(cmd, serial, result);
        this.sensorData = sensorData;
    }

    /**
     * 获取传感器数据类对象
     *
     * @return 返回传感器数据类对象
     */
    public SensorData getSensorData() {
        return sensorData;
    }
}
