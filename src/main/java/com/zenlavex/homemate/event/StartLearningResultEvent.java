/*
 * Pairs a uid with a DeviceIr record, passing direction, event id and command to BaseEvent.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceIr;

//开始学习结果事件
public class StartLearningResultEvent extends BaseEvent {
    private String uid;
    private DeviceIr deviceIr;

    /**
     * In this constructor direction comes before uid and deviceIr comes last, unlike the uid-first
     * order of StartLearningEvent.
     */
    public StartLearningResultEvent(int direction, String uid, long eventId, int cmd, DeviceIr deviceIr) {
        super(direction, eventId, cmd);
        this.uid = uid;
        this.deviceIr = deviceIr;
    }

    public DeviceIr getDeviceIr() {
        return deviceIr;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Appends BaseEvent's own toString after this class's fields.
        return "StartLearningResultEvent{" +
                "uid='" + uid + '\'' +
                ", deviceIr=" + deviceIr +
                "} " + super.toString();
    }
}
