/*
 * Holds total, normal-use and warning-use sizes in a private body that starts as null. Each getter
 * reads one of these sizes.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Summary: 获取运动相机SD卡存储信息
 */
public class SportDvGetSDStorageInfoResult extends DeviceExtendJsonResult {
    private Body body;


    /**
     * Like the other two getters, this throws NullPointerException with the message "body is null"
     * when there is no body, and does not return 0.
     */
    public int getTotalSize() {
        if (body != null) {
            return body.total_size;
        } else {
            throw new NullPointerException("body is null");
        }
    }

    public int getNormalUsedSize() {
        if (body != null) {
            return body.normal_use_size;
        } else {
            throw new NullPointerException("body is null");
        }
    }


    public int getWarnUsedSize() {
        if (body != null) {
            return body.warn_use_size;
        } else {
            throw new NullPointerException("body is null");
        }
    }

    class Body {
        int total_size;
        int normal_use_size;
        int warn_use_size;
    }
}
