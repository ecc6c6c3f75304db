/*
 * Event carrying power on/off query results as an untyped object list, with the command, serial,
 * uid and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

import java.util.List;

/**
 * 万能遥控器查询设备开关事件
 */

public class ControllerQueryPowerEvent extends BaseEvent {
    /**
     * Stored by reference from the constructor or setter; readers must cast each element.
     */
    private List<Object> powerDatas;

    public ControllerQueryPowerEvent(int command, long serial, String uid, int result, List<Object> powerDatas) {
        super(command, serial, uid, result);
        this.powerDatas = powerDatas;
    }

    public List<Object> getPowerDatas() {
        return powerDatas;
    }

    public void setPowerDatas(List<Object> powerDatas) {
        this.powerDatas = powerDatas;
    }
}
