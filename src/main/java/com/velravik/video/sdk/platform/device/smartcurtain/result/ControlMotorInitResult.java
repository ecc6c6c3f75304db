/*
 * Reports the outcome of a motor initialisation command: the request id, the controlMotorInit
 * command tag, and the raw int command result converted through CmdResult.getCmdResult.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlMotorInitResult extends PlatformResult {
	
	private CmdResult mCmdResult;
	
	public ControlMotorInitResult(int requestId){
		super.requestId = requestId;
		super.reqCmd = PlatformCmd.controlMotorInit;
	}

	public ControlMotorInitResult(int requestId, int cmdResult){
		this(requestId);
		this.mCmdResult = CmdResult.getCmdResult(cmdResult);
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

}
