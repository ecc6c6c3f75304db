/*
 * Mirrors the four DanaDevSession.State values as an SDK-level enum.
 */
package com.velravik.video.sdk.device.constant;

import com.velravik.video.jni.DanaDevSession;

public enum  OperationState {
    IDLE, STARTING, STARTED, STOPING;

    /**
     * Compares the argument against each native constant by reference. A null or unmatched state
     * leaves optState null, and that null is returned.
     */
    public static OperationState getOperationState(DanaDevSession.State state) {
        OperationState optState = null;
        if (state == DanaDevSession.State.idle) {
            optState = IDLE;
        } else if (state == DanaDevSession.State.starting) {
            optState = STARTING;
        } else if (state == DanaDevSession.State.started) {
            optState = STARTED;
        } else if (state == DanaDevSession.State.stoping) {
            optState = STOPING;
        }
        return optState;
    }
}
