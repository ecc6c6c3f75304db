/*
 * Holds the reply to a timer command: a decoded command outcome and a count of seconds, both set
 * in the three-argument constructor.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class TimeFunctionResult extends PlatformResult{
    private CmdResult mCmdResult;
    private Integer mCureentSecond = null;
    public TimeFunctionResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.timeFunction;
    }

    /**
     * Stores the seconds whatever the outcome code; the int is boxed, so it is null only when the
     * id-only constructor was used.
     */
    public TimeFunctionResult(int requestId, int cmdResult,int currentState) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        mCureentSecond = currentState;
    }

    /**
     * 获得命令执行情况
     * @return 命令执行情况
     */
    public CmdResult getCmdResult(){
        return mCmdResult;
    }

    /**
     * 获得当前定时功能剩余秒数,当命令执行情况{@link #getCmdResult()} 为成功情况下才有效
     * @return 用户设定的定时秒数或者当前剩余定时秒数
     */
    public Integer getCurrentSecond(){
        return mCureentSecond;
    }
}
