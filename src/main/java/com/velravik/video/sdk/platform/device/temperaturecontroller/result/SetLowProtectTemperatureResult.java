/*
 * Holds the reply to setting the low protection temperature, pairing a decoded command outcome
 * with the temperature the device reports back.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class SetLowProtectTemperatureResult extends PlatformResult{
    private CmdResult mCmdResult;
    private Double mCureentLowProtectTemperature = null;
    public SetLowProtectTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setLowProtectTemperature;
    }

    /**
     * The outcome is decoded from its integer code while the temperature is boxed without checks,
     * so a value is present even if the command failed.
     */
    public SetLowProtectTemperatureResult(int requestId, int cmdResult,double currentState) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        mCureentLowProtectTemperature = currentState;
    }

    /**
     * 获得命令执行情况
     * @return 命令执行情况
     */
    public CmdResult getCmdResult(){
        return mCmdResult;
    }

    /**
     * 获得当前低位位保护温度，当命令执行情况{@link #getCmdResult()} 为成功情况下才有效
     * @return 当前低位位保护温度
     */
    public Double getCurrentLowProtectTemperature(){
        return mCureentLowProtectTemperature;
    }
}
