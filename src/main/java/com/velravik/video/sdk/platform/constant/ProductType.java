/*
 * Ties each product category to the string code the platform uses (VIDEO, BELL or MAV), with a
 * lookup that ignores case.
 */
package com.velravik.video.sdk.platform.constant;

public enum ProductType {
    /* 设备品类，VIDEO-视频设备，BELL-门铃设备*/
    CAMERA("VIDEO"),
    DOORBELL("BELL"),
    MAV("MAV"),
    ;
    private String type;

    ProductType(String code) {
        this.type = code;
    }

    public String getType() {
        return type;
    }

    /**
     * Matching is case-insensitive, so "bell" or "Bell" both give DOORBELL. A null or unknown code
     * gives null, because equalsIgnoreCase returns false for null.
     */
    public static ProductType getProductType(String pid) {
        if (CAMERA.type.equalsIgnoreCase(pid)) {
            return CAMERA;
        } else if (DOORBELL.type.equalsIgnoreCase(pid)) {
            return DOORBELL;
        } else if (MAV.type.equalsIgnoreCase(pid)) {
            return MAV;
        }
        return null;
    }
}
