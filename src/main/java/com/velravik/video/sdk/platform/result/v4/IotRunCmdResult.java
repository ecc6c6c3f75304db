/*
 * Result of running an IoT command, tagged with PlatformCmd.iotRunCmd. The full constructor chains
 * to the id-only one, then stores the command's result code and its int, double, string and
 * Base64-encoded output argument lists. Most getters return the stored lists directly, while
 * getByteArgs decodes the Base64 strings into byte arrays on each call.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行iot命令结果
 */
public class IotRunCmdResult extends PlatformResult {

    private List<Integer> mIntArgs;
    private List<Double> mDoubleArgs;
    private List<String> mStringArgs;
    private List<String> mByteStringArgs; //base64
    /**
     * Stays 0 when the id-only constructor is used, since only the full constructor assigns it.
     */
    private int mCmdResult;

    public IotRunCmdResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.iotRunCmd;
    }

    public IotRunCmdResult(int requestId, int cmdResult, List<Integer> intArgs, List<Double> doubleArgs, List<String> stringArgs, List<String> byteStringArgs) {
        this(requestId);
        this.mIntArgs = intArgs;
        this.mDoubleArgs = doubleArgs;
        this.mStringArgs = stringArgs;
        this.mByteStringArgs = byteStringArgs;
        this.mCmdResult = cmdResult;
    }

    public List<Integer> getIntArgs() {
        return mIntArgs;
    }

    public List<Double> getDoubleArgs() {
        return mDoubleArgs;
    }

    public List<String> getStringArgs() {
        return mStringArgs;
    }

    /**
     * Always returns a new, non-null list: it is empty when the Base64 list is null or empty, and
     * otherwise holds one decoded array per non-null string, in order.
     */
    public List<byte[]> getByteArgs() {
        List<byte[]> res = new ArrayList<>();
        if (mByteStringArgs != null && !mByteStringArgs.isEmpty()) {
            for (String s : mByteStringArgs) {
                // Null entries are dropped, so with three strings of which one is null the result
                // has two arrays.
                if (s == null) continue;
                // Base64.DEFAULT accepts line breaks and padding; malformed input throws
                // IllegalArgumentException out of this getter.
                byte[] decoded = Base64.decode(s, Base64.DEFAULT);
                res.add(decoded);
            }
            return res;
        } else {//返回空
            return res;
        }
    }

    public int getCmdResult() {
        return mCmdResult;
    }

}
