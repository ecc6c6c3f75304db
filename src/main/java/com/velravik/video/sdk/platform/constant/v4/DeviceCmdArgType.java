/*
 * Labels how the allowed values of a device command argument are described (int range, double
 * range or enum) with a lowercase string key.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum DeviceCmdArgType {

    /**
     * 取值范围为Int
     */
    INT_RANGE("intrange"),
    /**
     * 区间数值为Double
     */
    DOUBLE_RANGE("doublerange"),

    /**
     * 枚举情况
     */
    ENUM_RANGE("enum");

    private String argType;

    private DeviceCmdArgType(String type) {
        this.argType = type;
    }

    public String getValue() {
        return argType;
    }

    /**
     * Matching is exact and case-sensitive, so "IntRange" or null returns null; only "intrange",
     * "doublerange" and "enum" map to constants.
     */
    public static DeviceCmdArgType getType(String type) {
        if (DeviceCmdArgType.INT_RANGE.argType.equals(type)) {
            return INT_RANGE;
        } else if (DeviceCmdArgType.DOUBLE_RANGE.argType.equals(type)) {
            return DOUBLE_RANGE;
        } else if (DeviceCmdArgType.ENUM_RANGE.argType.equals(type)) {
            return ENUM_RANGE;
        }
        return null;
    }
}
