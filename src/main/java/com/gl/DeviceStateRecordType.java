/*
 * Names the six kinds of state change a DeviceStateRecord can carry in its type field.
 */
package com.gl;

public enum DeviceStateRecordType {
    OPEN,

    END,

    PAUSE,

    RESUME,

    CANCEL,

    CHILDLOCK;
}
