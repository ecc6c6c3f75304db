/*
 * Holds the reply to a mode selection command: a command outcome and the device's resulting mode,
 * both decoded from integers in the three-argument constructor. The getters only return those
 * stored values.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;

public class SelectModeResult extends PlatformResult {
	private CmdResult mCmdResult;
    private Mode mCureentMode;
	public SelectModeResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.selectMode;
	}

	/**
	 * Both codes are decoded independently, so a mode is stored even when the outcome is a
	 * failure; check the outcome before reading the mode.
	 */
	public SelectModeResult(int requestId, int cmdResult,int currentState) {
		this(requestId);
	    mCmdResult = CmdResult.getCmdResult(cmdResult);
        mCureentMode = Mode.getMode(currentState);
	}

    /**
     * 获得命令执行情况
     * @return 命令执行情况
     */
    public CmdResult getCmdResult(){
        return mCmdResult;
    }

    /**
     * 获得当前模式，当命令执行情况{@link #getCmdResult()} 为成功情况下才有效
     * @return 当前模式
     */
    public Mode getCurrentMode(){
        return mCureentMode;
    }
}
