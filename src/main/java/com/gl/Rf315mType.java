package com.gl;

/**
 * 315M 子设备类型
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum Rf315mType {

    WATER_LEAK,

    SHAKE,

    DOOR,

    SOS,

    PIR,

    GAS,

    SMOKE
}
