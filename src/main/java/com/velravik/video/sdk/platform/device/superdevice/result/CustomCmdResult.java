/*
 * Response to a device-defined custom command. It holds the decoded outcome plus a list of raw
 * byte arrays returned by the device, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

import java.util.List;

/**
 * 设备自定义命令的响应
 */
public class CustomCmdResult extends PlatformResult {
    /**
     * The constructor stores the caller's list reference directly and the getter returns it, so
     * changes made through either side show up in both.
     */
    private List<byte[]> mByteArrayList = null;
    private CmdResult mCmdResult = null;

    public CustomCmdResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.customCmd;
    }

    /**
     * A null byteList is kept as null, and an unknown outcome code gives a null CmdResult.
     */
    public CustomCmdResult(int requestId, int cmdResult, List<byte[]> byteList) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mByteArrayList = byteList;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public List<byte[]> getCurrentByteList() {
        return mByteArrayList;
    }
}
