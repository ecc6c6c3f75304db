/*
 * Carries the reply to a timer request in three public, mutable fields: the timer action, its
 * acknowledgement state and the timer id. The constructor sets them, and the getters and toString
 * read them back unchanged.
 */
package com.gl;

/**
 * 定时的响应内容
 */
public final class PlugTimerActionAckInfo {
    /**
     * 定时的具体操作
     */
    public PlugTimerAction mAction;
    /**
     * 定时操作的反馈
     */
    public PlugTimerActionStateAck mStateAck;
    /**
     * 定时ID
     */
    public byte mTimerId;

    /**
     * Stores both object references as passed, with no null check and no copy.
     */
    public PlugTimerActionAckInfo(PlugTimerAction action, PlugTimerActionStateAck stateAck, byte timerId
    ) {
        this.mAction = action;
        this.mStateAck = stateAck;
        this.mTimerId = timerId;
    }

    public PlugTimerAction getAction() {
        return mAction;
    }

    public PlugTimerActionStateAck getStateAck() {
        return mStateAck;
    }

    /**
     * The id is a signed Java byte, so a value sent as 0xC8 reads back as -56.
     */
    public byte getTimerId() {
        return mTimerId;
    }

    @Override
    public String toString() {
        return "PlugTimerActionAckInfo{" +
                "mAction=" + mAction +
                ",mStateAck=" + mStateAck +
                ",mTimerId=" + mTimerId +
                "}";
    }
}
