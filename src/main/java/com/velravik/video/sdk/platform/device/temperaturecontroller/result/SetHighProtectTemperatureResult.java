/*
 * Holds the reply to setting the high protection temperature: a decoded command outcome plus the
 * temperature the device now reports. The id-only constructor leaves both fields null.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class SetHighProtectTemperatureResult extends PlatformResult{
    private CmdResult mCmdResult;
    private Double mCureentHighProtectTemperature = null;
    public SetHighProtectTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setHighProtectTemperature;
    }

    /**
     * The temperature is stored whatever the outcome code, and as a boxed primitive it is never
     * null on this path; read it only after checking the outcome.
     */
    public SetHighProtectTemperatureResult(int requestId, int cmdResult,double currentState) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        mCureentHighProtectTemperature = currentState;
    }

    /**
     * 获得命令执行情况
     * @return 命令执行情况
     */
    public CmdResult getCmdResult(){
        return mCmdResult;
    }

    /**
     * 获得当前高位保护温度，当命令执行情况{@link #getCmdResult()} 为成功情况下才有效
     * @return 当前高位保护温度，非法值为null
     */
    public Double getCurrentHighProtectTemperature(){
        return mCureentHighProtectTemperature;
    }
}
