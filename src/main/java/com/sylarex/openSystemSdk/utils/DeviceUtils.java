/*
 * Maps a numeric device subtype to the GlDevType constant at that ordinal, falling back to RESERVE
 * for indices at or past the number of constants.
 */
package com.sylarex.openSystemSdk.utils;

import com.gl.GlDevType;

public class DeviceUtils {

    /**
     * 通过设备类型枚举，返回设备类型实体
     * @param subType  设备子类型的枚举值
     * @return 对应的设备类型，超出范围时为RESERVE
     */
    public static GlDevType glDevType(int subType){
        if(GlDevType.values().length > subType){
            return GlDevType.values()[subType];
        }
        return GlDevType.RESERVE;
    }

}
