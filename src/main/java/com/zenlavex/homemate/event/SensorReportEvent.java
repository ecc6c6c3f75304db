package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.SensorEvent;

/**
 * 发传感事件变化的通知
 *
 */
public class SensorReportEvent extends BaseEvent {

    private SensorEvent sensorEvent;

    /**
     * 构建传感事件变化事件
     *
     * @param cmd          操作行为
     * @param serial       指令序列号
     * @param sensorEvent  传感事件
     * @param result       操作结果
     */
    public SensorReportEvent(int cmd, long serial, SensorEvent sensorEvent, int result) {
        // Note that sensorEvent comes before result, matching SensorDataReportEvent.
        super(cmd, serial, result);
        this.sensorEvent = sensorEvent;
    }

    /**
     * 获取传感事件
     *
     * @return 传感事件
     */
    public SensorEvent getSensorEvent() {
        return sensorEvent;
    }

}
