/*
 * Maps the microphone switch to codes 0 (CLOSE) and 1 (OPEN); getMicrophoneState returns null for
 * any other code, such as 2.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum  MicrophoneState {
    CLOSE(0),OPEN(1);
    private int state;

    MicrophoneState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static MicrophoneState getMicrophoneState(int state){
        if(CLOSE.state == state)
            return CLOSE;
        if(OPEN.state == state)
            return OPEN;
        return null;
    }
}
