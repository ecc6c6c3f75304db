/*
 * Reads and sets the brightness, switch state and colour of a light behind a hub, using the shared
 * Session. Reads go through getDeviceReportDataV4 by device id, and writes go through iotRunCmdV4
 * by hub id and sub id. The read and the write of one property use the same SupportControlCmd
 * code. Each method wraps the caller's handler so that every callback, success or failure, hands
 * the caller a result object of the matching type rather than the raw v4 result. Control methods
 * that validate input fail synchronously through onOtherFailure and return false without sending.
 */
package com.velravik.video.sdk.platform.device.smartlight;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartlight.result.ControlBrightnessResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ControlColorsResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ControlSmartLightSwitchResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainBrightnessResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainColorsResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainSmartLightSwitchResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class SmartLight extends HubDevice {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5468433609603006387L;

	/**
	 * Brightness is taken from the first reported int. When the result or its int list is null or
	 * empty, the caller still gets onSuccess, with an ObtainBrightnessResult built from the
	 * request id alone.
	 */
	public boolean obtainBrightness(final int requestId, final PlatformResultHandler handler){
		PlatformResultHandler tempHandler = new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
				if (handler != null) {
					if (getDeviceReportDataResult != null) {
						List<Integer> intList = getDeviceReportDataResult.getIntDatas();
						if (intList != null && !intList.isEmpty()) {
							// Uses the request id carried by the reply, whereas the fallback below
							// uses the id passed to this method.
							ObtainBrightnessResult obtainBrightnessResult = new ObtainBrightnessResult(getDeviceReportDataResult.getRequestId(), intList.get(0));
							handler.onSuccess(obtainBrightnessResult);
							return;
						}
					}
					ObtainBrightnessResult obtainBrightnessResult = new ObtainBrightnessResult(requestId);
					handler.onSuccess(obtainBrightnessResult);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (handler != null) {
					// Failure results are rebuilt as ObtainBrightnessResult, so the caller sees
					// one result type whichever callback fires.
					handler.onOtherFailure(new ObtainBrightnessResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (handler != null) {
					handler.onCommandExecFailure(new ObtainBrightnessResult(requestId), cmdResult);
				}
			}
		};
		// The boolean from the session call is returned unchanged as this method's result.
		return Session.getSession().getDeviceReportDataV4(
				requestId, 
				this.getDeviceId(), 
				SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd(),
				tempHandler);
	}
	
	/**
	 * Same flow as obtainBrightness, reading the switch state from the first reported int.
	 */
	public boolean obtainSmartLightSwitch(final int requestId, final PlatformResultHandler handler){
		PlatformResultHandler tempHandler = new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
				if (handler != null) {
					if (getDeviceReportDataResult != null) {
						List<Integer> intList = getDeviceReportDataResult.getIntDatas();
						if (intList != null && !intList.isEmpty()) {
							ObtainSmartLightSwitchResult obtainBrightnessResult = 
									new ObtainSmartLightSwitchResult(getDeviceReportDataResult.getRequestId(), intList.get(0));
							handler.onSuccess(obtainBrightnessResult);
							return;
						}
					}
					// Fallback when the reply or its int list is missing: success is still
					// reported, with a result built from the request id alone.
					ObtainSmartLightSwitchResult obtainBrightnessResult = new ObtainSmartLightSwitchResult(requestId);
					handler.onSuccess(obtainBrightnessResult);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ObtainSmartLightSwitchResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (handler != null) {
					handler.onCommandExecFailure(new ObtainSmartLightSwitchResult(requestId), cmdResult);
				}
			}
		};
		return Session.getSession().getDeviceReportDataV4(
				requestId, 
				this.getDeviceId(), 
				SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd(),
				tempHandler);
	}
	
	public boolean controlSmartLightSwitch(final int requestId, Switch switchState, final PlatformResultHandler handler) {
		// A null switch state is the only rejected input; the handler gets a ParameterException
		// and nothing is sent.
		if (switchState == null) {
			if (handler != null) {
				ControlSmartLightSwitchResult result = new ControlSmartLightSwitchResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		PlatformResultHandler tempHandler = new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;
				if (handler != null) {
					if (iotCmdResult != null) {
						// If the reply echoes no ints, the reported state defaults to the code of
						// Switch.CLOSE rather than to the requested state.
						int currentState = Switch.CLOSE.getState();
						List<Integer> intList = iotCmdResult.getIntArgs();
						if(intList!=null&&intList.size()>0){
							currentState = intList.get(0);
						}
						// Pairs the reply's command result code with the state echoed back, so the
						// caller can compare it with what was requested.
						ControlSmartLightSwitchResult controlLightSwitchResult = new ControlSmartLightSwitchResult(iotCmdResult.getRequestId(),
								iotCmdResult.getCmdResult(), currentState);
						handler.onSuccess(controlLightSwitchResult);
					}else{
						handler.onSuccess(new ControlSmartLightSwitchResult(requestId));
					}
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ControlSmartLightSwitchResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				// The command-failure path uses the request id captured from the call, while
				// onOtherFailure takes it from the incoming result.
				if (handler != null) {
					handler.onCommandExecFailure(new ControlSmartLightSwitchResult(requestId), cmdResult);
				}
			}
		};
		
		ArrayList<Integer> intArgs = new ArrayList<>();
		intArgs.add(switchState.getState());
		return Session.getSession().iotRunCmdV4(
				requestId, 
				getHubId(), 
				SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd(), 
				getSubId(), 
				intArgs, 
				null, 
				null, 
				null,
				tempHandler);
	}
	
	public boolean controlBrightness(final int requestId, final int brightness, final PlatformResultHandler handler) {
		// Brightness must lie in 0..100 inclusive. For example, 150 triggers onOtherFailure with a
		// ParameterException and a false return, without any request being sent.
		if(brightness<0 || brightness>100){
			if (handler != null) {
				ControlBrightnessResult controlBrightnessResult = new ControlBrightnessResult(requestId);
				handler.onOtherFailure(controlBrightnessResult, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		PlatformResultHandler tempHandler = new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;
				if (handler != null) {
					if (iotCmdResult != null) {
						// When the reply echoes no ints, the reported brightness falls back to 1,
						// not to the requested value.
						int currentBrightness = 1;
						List<Integer> intList = iotCmdResult.getIntArgs();
						if(intList!=null&&intList.size()>0){
							currentBrightness = intList.get(0);
						}
						// Reports the reply's request id, its command result and the echoed
						// brightness; a null reply instead gives a result holding only the
						// requested id.
						handler.onSuccess(new ControlBrightnessResult(iotCmdResult.getRequestId(),
								iotCmdResult.getCmdResult(), currentBrightness));
					}else{
						handler.onSuccess(new ControlBrightnessResult(requestId));
					}
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ControlBrightnessResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (handler != null) {
					handler.onCommandExecFailure(new ControlBrightnessResult(requestId), cmdResult);
				}
			}
		};
		
		ArrayList<Integer> intArgs = new ArrayList<>();
		intArgs.add(brightness);
		return Session.getSession().iotRunCmdV4(
				requestId, 
				getHubId(), 
				SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd(), 
				getSubId(), 
				intArgs, 
				null, 
				null, 
				null,
				tempHandler);
	}

	/**
	 * Area, red, green and blue go out as four ints, and a null area is sent as 0. The colour
	 * values are passed on without range checks.
	 */
	public boolean controlColors(final int requestId, Integer area, int redValue, int greenValue, int blueValue, final PlatformResultHandler handler) {
		PlatformResultHandler tempHandler = new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;
				if (handler != null) {
					if (iotCmdResult != null) {
						int currentArea = 0;
						int currentRedValue = 0; 
						int currentGreenValue = 0;
						int currentBlueValue = 0;
						List<Integer> intList = iotCmdResult.getIntArgs();
						// A non-empty echo is read as area, red, green and blue at indexes 0 to 3.
						// An empty or null echo leaves all four at 0.
						if(intList!=null&&intList.size()>0){
							currentArea = intList.get(0);
							currentRedValue = intList.get(1);
							currentGreenValue = intList.get(2);
							currentBlueValue = intList.get(3);
						}
						handler.onSuccess(new ControlColorsResult(iotCmdResult.getRequestId(),
								iotCmdResult.getCmdResult(), currentArea, currentRedValue, currentGreenValue, currentBlueValue));
					}else{
						handler.onSuccess(new ControlColorsResult(requestId));
					}
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (handler != null) {
					// As in the other control methods, every failure is reported with a fresh
					// ControlColorsResult built from a request id only.
					handler.onOtherFailure(new ControlColorsResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (handler != null) {
					handler.onCommandExecFailure(new ControlColorsResult(requestId), cmdResult);
				}
			}
		};
		
		// The order is area, then red, green and blue, matching how the success handler reads the
		// echo back. For example, a null area with pure red gives [0, 255, 0, 0].
		ArrayList<Integer> intArgs = new ArrayList<>();
		if (area == null) {
			intArgs.add(0);
		} else {
			intArgs.add(area);
		}
		intArgs.add(redValue);
		intArgs.add(greenValue);
		intArgs.add(blueValue);
		// Returns the session call's boolean; controlColors has no input check, so it never
		// returns false by itself.
		return Session.getSession().iotRunCmdV4(
				requestId, 
				getHubId(), 
				SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(), 
				getSubId(), 
				intArgs, 
				null, 
				null, 
				null,
				tempHandler);
	}
	
	/**
	 * Reads the colour with the same command code used by controlColors. A non-empty reported list
	 * is taken as area, red, green and blue in that order, and a null or empty one yields an
	 * ObtainColorsResult holding only the request id.
	 */
	public boolean obtainColors(final int requestId, final PlatformResultHandler handler){
		PlatformResultHandler tempHandler = new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
				if (handler != null) {
					if (getDeviceReportDataResult != null) {
						List<Integer> intList = getDeviceReportDataResult.getIntDatas();
						if (intList != null && !intList.isEmpty()) {
							ObtainColorsResult obtainColorsResult = new ObtainColorsResult(getDeviceReportDataResult.getRequestId(), intList.get(0), intList.get(1), intList.get(2), intList.get(3));
							handler.onSuccess(obtainColorsResult);
							return;
						}
					}
					ObtainColorsResult obtainColorsResult = new ObtainColorsResult(requestId);
					handler.onSuccess(obtainColorsResult);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ObtainColorsResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmdResult) {
				if (handler != null) {
					handler.onCommandExecFailure(new ObtainColorsResult(requestId), cmdResult);
				}
			}
		};
		return Session.getSession().getDeviceReportDataV4(
				requestId, 
				this.getDeviceId(), 
				SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(),
				tempHandler
				);
	}
	
}
