/*
 * Event reporting deletion of an infrared key, which it identifies by device IR id, device uid,
 * kkIrId and an integer type. Setters can replace every field except type after construction.
 */
package com.zenlavex.homemate.event;

/**
 * 删除红外按键事件
 */

public class DeleteIrKeyEvent extends BaseEvent {
    private String deviceIrId;
    private String uid;
    private String kkIrId;
    /**
     * Has no setter, so it keeps the value given to the constructor.
     */
    private int type;

    public DeleteIrKeyEvent(int command, long serial, int result, String deviceIrId, String uid, String kkIrId, int type) {
        super(command, serial, result);
        this.deviceIrId = deviceIrId;
        this.uid = uid;
        this.kkIrId = kkIrId;
        this.type = type;
    }

    public String getDeviceIrId() {
        return deviceIrId;
    }

    public String getKkIrId() {
        return kkIrId;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setDeviceIrId(String deviceIrId) {
        this.deviceIrId = deviceIrId;
    }

    public void setKkIrId(String kkIrId) {
        this.kkIrId = kkIrId;
    }

    /**
     * Overrides BaseEvent's setter so that it writes only this class's uid field, which is the
     * field getUid reads.
     */
    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }
}
