/*
 * Response to the serial-number query. It holds the device's serial string with the request id and
 * command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取设备sn的响应
 */
public class ObtainSNResult extends PlatformResult {

    private String mSn = null;

    /**
     * The serial number stays null; only the two-argument constructor sets it.
     */
    public ObtainSNResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainSN;
    }

    public ObtainSNResult(int requestId, String sn) {
        this(requestId);
        this.mSn = sn;
    }

    public String getSn() {
        return mSn;
    }

}
