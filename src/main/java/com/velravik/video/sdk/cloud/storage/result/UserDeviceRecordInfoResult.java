package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * UserDeviceRecordInfoResult
 *
 */
public class UserDeviceRecordInfoResult extends PlatformResult {

    /**
     * Both constructors set only requestId, so reqCmd stays at whatever PlatformResult sets; the
     * second ignores maxIndex.
     */
    public UserDeviceRecordInfoResult(int requestId) {
        this.requestId = requestId;
    }

    public UserDeviceRecordInfoResult(int requestId, int maxIndex) {
        this.requestId = requestId;
    }
}
