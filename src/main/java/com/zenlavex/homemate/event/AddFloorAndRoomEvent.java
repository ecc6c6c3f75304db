/*
 * Result event holding one raw JSONObject, which a consumer must parse itself. It is kept in a
 * field of its own, so BaseEvent's getPayloadJson still returns null.
 */
package com.zenlavex.homemate.event;

import org.json.JSONObject;

/**
 * Description:添加楼层与房间事件。
 */
public class AddFloorAndRoomEvent extends BaseEvent{
    
    private JSONObject payloadJsonObject;
    
    public AddFloorAndRoomEvent(int cmd, long serial, int result,JSONObject payloadJsonObject) {
        super(cmd, serial, result);
        this.payloadJsonObject=payloadJsonObject;
    }

    public JSONObject getPayloadJsonObject() {
        return payloadJsonObject;
    }
    
}
