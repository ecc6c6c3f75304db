package com.gl;

/**
 * 定时操作的反馈
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum PlugTimerActionStateAck {

    TIMER_STATE_OK,

    TIMER_STATE_FULL,

    TIMER_STATE_ID_ERR
}
