/*
 * Drives a curtain attached to a hub through the shared Session. Each public method builds a
 * wrapper PlatformResultHandler and sends one request. On success the wrapper converts the raw v4
 * result into a curtain-specific result before passing it to the caller's handler. Commands go
 * through iotRunCmdV4, addressed by hub id and sub id, while the state read goes through
 * getDeviceReportDataV4, addressed by device id. Failure callbacks are forwarded unchanged, and
 * every callback skips the caller when its handler is null, so a null handler is allowed.
 */
package com.velravik.video.sdk.platform.device.smartcurtain;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlMotorInitResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class SmartCurtain extends HubDevice {

	private static final long serialVersionUID = 1L;
	
	/**
	 * ControlMotorInit
	 * 电机初始化
	 */
	public boolean ControlMotorInit(final int requestId, final PlatformResultHandler handler) {
		// Wraps the caller's handler so that a success, cast to IotRunCmdResult, is reported as a
		// ControlMotorInitResult carrying only the command result code.
		PlatformResultHandler tempHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotCmdResult = (IotRunCmdResult)result;
				ControlMotorInitResult motorInitResult = new ControlMotorInitResult(requestId, iotCmdResult.getCmdResult());
				if (null != handler) {
					handler.onSuccess(motorInitResult);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (null != handler) {
					handler.onOtherFailure(result, e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (null != handler) {
					handler.onCommandExecFailure(result, cmdResult);
				}
			}
		};
		
		// No int or other arguments are sent, and the boolean from the session call is passed back
		// as this method's result.
		return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_MOTOR_INIT.getCmd(), getSubId(), null, null, 
				null, null, tempHandler);
	}
	
	
	
	
	/**
	 * ObtainCurtainState
	 * 获取窗帘状态
	 */
	public boolean obtainCurtainState(final int requestId, final PlatformResultHandler handler) {
		// On success the raw result is cast to GetDeviceReportDataResult, and its int list is
		// split into CurtainTrack objects by ObtainCurtainStateResult.
		PlatformResultHandler tempHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult)result;				
				List<Integer> intList = getDeviceReportDataResult.getIntDatas();
				ObtainCurtainStateResult curtainStateResult = new ObtainCurtainStateResult(requestId, intList);
				if (null != handler) {
					handler.onSuccess(curtainStateResult);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (null != handler) {
					handler.onOtherFailure(result, e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (null != handler) {
					handler.onCommandExecFailure(result, cmdResult);
				}
			}
		};
		
		Session.getSession().getDeviceReportDataV4(requestId, this.deviceId, SupportControlCmd.OBTAIN_CURTAIN_STATE.getCmd(), 
				tempHandler);
		
		// The outcome reaches the caller only through the handler; this method reports true once
		// the request has been handed to the session.
		return true;
	}
	
	
	
	/**
	 * ControlCurtainState
	 * 控制窗帘状态
	 * @param requestId
	 * @param trackNo
	 * @param trackState
	 * @param trackStateValue
	 */
	public boolean controlCurtainState(final int requestId, int trackNo, CurtainTrack.TrackState trackState, int trackStateValue, final PlatformResultHandler handler) {
		
		// Rejects a negative track number, a null state, or a state value outside 0..100 before
		// anything is sent. For example, trackStateValue 101 makes the caller's onOtherFailure run
		// synchronously with a ParameterException, and the method returns false.
		if (trackNo < 0 || trackState == null || trackStateValue < 0 || trackStateValue > 100) {
			
			if (null != handler) {
				ControlCurtainStateResult curtainStateResult = new ControlCurtainStateResult(requestId);
				handler.onOtherFailure(curtainStateResult, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		// Arguments go out as the triple number, state code, value. For example, track 1 opened to
		// 50 becomes [1, 1, 50], the same layout ControlCurtainStateResult splits the reply by.
		ArrayList<Integer> intArgs = new ArrayList<>();
		intArgs.add(trackNo);
		intArgs.add(trackState.getState());
		intArgs.add(trackStateValue);
		
		PlatformResultHandler tempHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotCmdResult = (IotRunCmdResult)result;
				List<Integer> intList = iotCmdResult.getIntArgs();
				ControlCurtainStateResult curtainStateResult = new ControlCurtainStateResult(requestId, iotCmdResult.getCmdResult(), intList);
				if (null != handler) {
					handler.onSuccess(curtainStateResult);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (null != handler) {
					handler.onOtherFailure(result, e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (null != handler) {
					handler.onCommandExecFailure(result, cmdResult);
				}
			}
		};
		
		Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_CURTAIN_STATE.getCmd(), getSubId(), intArgs, null, 
				null, null, tempHandler);
		
		return true;
	}
}
