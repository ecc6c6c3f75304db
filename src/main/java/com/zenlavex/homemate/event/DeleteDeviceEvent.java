/*
 * Event for a device deletion sent to the device, holding the device uid in its own field.
 */
package com.zenlavex.homemate.event;

/**
 * 向设备发送删除设备事件
 *
 */
public class DeleteDeviceEvent extends BaseEvent {
    private String uid;

    public DeleteDeviceEvent(String uid, int command, long serial, int result) {
        super(command, serial, result);
        this.uid = uid;
    }

    /**
     * Returns the uid stored by this class's constructor, which is not passed to the BaseEvent
     * constructor.
     */
    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "DeleteDeviceEvent{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
