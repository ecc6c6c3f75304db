package com.gl;

/**
 * 安防模式
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum SecurityModeType {

    HOME,

    LEAVE,

    NIGHT
}
