/*
 * Pairs each door state with a numeric code, 0 for OPEN and 1 for CLOSE, and maps codes back to
 * constants.
 */
package com.velravik.video.sdk.device.extend.garagedoor.constant;

public enum GarageDoorState {
    OPEN(0),
    CLOSE(1);

    int state;

    GarageDoorState(int state) {
        this.state = state;
    }

    public int getState(){
        return state;
    }

    public static GarageDoorState getGarageDoorState(int state){
        if (state == OPEN.state) return OPEN;
        if (state == CLOSE.state) return CLOSE;
        // Any other code, for example 7 or -1, also falls through to CLOSE.
        return CLOSE;
    }
}
