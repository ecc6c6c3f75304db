package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * UserDeviceRecordInfoResult
 *
 */
public class UserDeviceRecordInfoResult extends PlatformResult {

    /**
     * Both constructors ignore their arguments, so requestId and reqCmd stay at whatever
     * PlatformResult sets.
     */
    public UserDeviceRecordInfoResult(int requestId) {
    }

    public UserDeviceRecordInfoResult(int requestId, int maxIndex) {
    }
}
