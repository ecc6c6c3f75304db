package com.gl;

/**
 * 码库设备类型
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum DatabaseType {

    TV,

    STB,

    AC,

    IPTV
}
