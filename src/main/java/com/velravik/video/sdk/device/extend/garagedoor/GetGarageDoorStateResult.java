/*
 * Keeps the door state as a plain int in a body that is never null. getState converts it to a
 * GarageDoorState on each call, so any code other than 0 reads as CLOSE.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.garagedoor.constant.GarageDoorState;

public class GetGarageDoorStateResult extends DeviceExtendJsonResult {
    public Body body = new Body();

    class Body{
        public int state;
    }

    public GarageDoorState getState(){
        return GarageDoorState.getGarageDoorState(body.state);
    }
}
