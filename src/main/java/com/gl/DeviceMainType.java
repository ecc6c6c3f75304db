package com.gl;

/**
 * 设备主类型
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum DeviceMainType {

    SYLAREX,

    SLAVE,

    CUSTOM,

    DATABASE,

    DOORBELL,

    AIR_CON,

    MT,

    BGM,

    CAMERA,

    GUOGEE,

    RF315M,

    UNKNOWN
}
