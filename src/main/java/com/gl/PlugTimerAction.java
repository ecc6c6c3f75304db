package com.gl;

/**
 * 定时的具体操作
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum PlugTimerAction {

    PLUG_TIMER_ACTION_ADD,

    PLUG_TIMER_ACTION_CHANGE,

    PLUG_TIMER_ACTION_DEL
}
