/*
 * Response to the connection-mode query. It turns the device's numeric mode into a ConnectMode and
 * tags it with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.ConnectMode;

/**
 * 获取设备连接模式的响应
 */
public class ObtainConnectModeResult extends PlatformResult {

    private ConnectMode mCurrentMode = null;

    public ObtainConnectModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainConnectMode;
    }

    /**
     * Decodes through ConnectMode.getConnectMode, so a code such as 0 or 4 leaves the current mode
     * null rather than failing.
     */
    public ObtainConnectModeResult(int requestId, int currentMode) {
        this(requestId);
        this.mCurrentMode = ConnectMode.getConnectMode(currentMode);
    }

    public ConnectMode getCurrentConnectMode() {
        return mCurrentMode;
    }
}
