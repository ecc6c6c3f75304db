/*
 * Pairs the camera and doorbell product kinds with codes 0 and 1.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 云存储产品类型 CAMERA(0, "iCloudLinks摄像机"), DOORBELL(1, "DOORBELL_AT_HOME门铃")
 * @hide
 */
public enum CloudProductType {

    /**
     * iCloudLinks摄像机
     */
    CAMERA(0),

    /**
     * DOORBELL_AT_HOME门铃
     */
    DOORBELL(1);

    private int num;

    CloudProductType(int num) {
        this.num = num;
    }

    /**
     * Called on any constant, it looks up the kind for a code: 1 gives DOORBELL and 7 gives null.
     * No getter exposes the code itself.
     */
    public CloudProductType getType(int state) {
        if (state == CAMERA.num)
            return CAMERA;
        if (state == DOORBELL.num)
            return DOORBELL;
        return null;
    }
}
