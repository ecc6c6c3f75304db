/*
 * Names the three sources of a recorded state change: timer, app or hardware.
 */
package com.gl;

/**
 * 操作类型
 */
public enum DeviceStateRecordOperator {
    TIMER,

    APP,

    HARDWARE;
}
