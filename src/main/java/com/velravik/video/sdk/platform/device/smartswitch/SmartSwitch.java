/*
 * Drives a hub-attached multi-switch device through the shared Session. initSwitches fetches the
 * device's command info, which fills the product config and switch count. obtainSwitchState then
 * reads the reported states, and the two control methods send an on/off command. Each success path
 * rebuilds listItem from the returned integers via ObtainSmartSwitchStateResult using the stored
 * count, while the private SmartSwitchHandler passes failures straight to the caller's handler.
 * initSwitches must succeed before obtainSwitchState, which refuses to run while the count is
 * still -1.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartswitch.result.ObtainSmartSwitchStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartSwitch extends HubDevice {
	private static final long serialVersionUID = 2L;
	/**
	 * -1 marks "not loaded yet"; setSmartSocketProductConfig replaces it with the product config's
	 * switch number.
	 */
	private int mSwitchNum = -1;// 开关个数
	/**
	 * Last known states, replaced after each successful read or control reply; null until then
	 * unless setListItem is called.
	 */
	private List<SmartSwitchState> listItem;
	private DeviceCmdInfo deviceCmdInfo;
	private SmartSwitchProductConfig productConfig;

	/**
	 * 获取开关状态命令
	 * @param requestId
	 * @param handler
	 * @return
	 */
	public boolean obtainSwitchState(int requestId, final PlatformResultHandler handler) {
		// Returns false without calling the handler while the count or command info is missing.
		if (!checkState()) {
			return false;
		}
		// A true return only means the request was issued; the states reach the caller through the
		// handler.
		Session.getSession().getDeviceReportDataV4(requestId, getHubId(), SupportControlCmd.OBTAIN_SWITCH_STATE.getCmd(), new SmartSwitchHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult res = (GetDeviceReportDataResult) result;
				List<Integer> intList = res.getIntDatas();
				//获取开关状态结果
				ObtainSmartSwitchStateResult stateResult = new ObtainSmartSwitchStateResult(requestId, intList, mSwitchNum);
				// listItem is refreshed before the caller's handler runs, so getListItem already
				// shows the new states inside onSuccess.
				listItem = stateResult.getCurrentSwitchStateList();
				if (handler != null) {
					handler.onSuccess(stateResult);
				}
			}
		});
		return true;
	}

	/**
	 * Stricter than checkState because it also requires the product config, which is set together
	 * with the count.
	 */
	public boolean isInit() {
		if (mSwitchNum != -1 && deviceCmdInfo != null && productConfig != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Shared path for both control methods. It sends the command with the hub and sub ids and the
	 * two integer arguments. On success, it decodes the reply's integer arguments the same way a
	 * state read does.
	 */
	private boolean onSwitchesOnOff(int requestId, final PlatformResultHandler handler,
			ArrayList<Integer> intArgs) {
		Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SWITCH_STATE.getCmd(), getSubId(), intArgs, null, null, null, new SmartSwitchHandler(handler) {
			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult res = (IotRunCmdResult) result;
				List<Integer> intArgs = res.getIntArgs();
				ObtainSmartSwitchStateResult stateResult = new ObtainSmartSwitchStateResult(requestId, intArgs, mSwitchNum);
				listItem = stateResult.getCurrentSwitchStateList();
				if (handler != null) {
					handler.onSuccess(stateResult);
				}
			}
		});
		// Always returns true; failures surface only through the handler.
		return true;
	}

	/**
	 * 开某一个开关状态请求
	 * @param requestId
	 * @param mSwitchItem
	 * @param handler
	 * @return
	 */
	public boolean contrlSwitchItemOnOff(int requestId, SmartSwitchState mSwitchItem,
			final PlatformResultHandler handler) {
		// A null item is reported as a parameter error through onOtherFailure, and the call
		// returns false without contacting the device.
		if (mSwitchItem == null) {
			if (handler != null) {
				handler.onOtherFailure(null, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		// The arguments are the item's state code followed by its switch number.
		ArrayList<Integer> intArgs = new ArrayList<Integer>();
		intArgs.add(mSwitchItem.getState().getInt());//开关状态
		int itemNo = mSwitchItem.getNum();
		intArgs.add(itemNo);

		onSwitchesOnOff(requestId, handler, intArgs);
		return true;
	}

	public boolean contrlAllSwitchOnOff(int requestId, boolean isOpen, final PlatformResultHandler handler) {
		// Same two-slot layout as the single-item command, with the number slot set to 0. Opening
		// all sends [1, 0]; closing all sends [0, 0].
		ArrayList<Integer> intArgs = new ArrayList<Integer>();
		intArgs.add(isOpen ? 1 : 0);//开关状态
		intArgs.add(0);//标记位0表示开全部

		onSwitchesOnOff(requestId, handler, intArgs);
		return true;
	}

	private boolean checkState() {
		if (mSwitchNum != -1 && deviceCmdInfo != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取智能开关信息
	 * @param requestId
	 * @param handler
	 * @return
	 */
	public boolean initSwitches(final int requestId, final PlatformResultHandler handler) {
		// Queries command info for this device alone; only the first entry of the reply is used.
		Session.getSession().getDeviceCmdV4(requestId, Arrays.asList(deviceId), new SmartSwitchHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceCmdResult res = (GetDeviceCmdResult) result;
				// With a null or empty list nothing is stored, yet the handler still gets
				// onSuccess, so callers should check isInit afterwards.
				if (res.getDeviceCmds() != null && res.getDeviceCmds().size() != 0) {
					DeviceCmdInfo deviceCmdInfo = res.getDeviceCmds().get(0);
					setDeviceCmdInfo(deviceCmdInfo);
					DanaLog.i("initSwitchesCmd " + deviceCmdInfo.toString());
				}
				if (handler != null) {
					// The raw GetDeviceCmdResult is forwarded, not a decoded switch result.
					handler.onSuccess(result);
				}
			}
		});
		return true;
	}
	
	public List<SmartSwitchState> getListItem() {
		return listItem;
	}

	public void setListItem(List<SmartSwitchState> listItem) {
		this.listItem = listItem;
	}

	public int getSwitchNum() {
		return mSwitchNum;
	}

	public void setSwitchNum(int switchNum) {
		this.mSwitchNum = switchNum;
	}

	public DeviceCmdInfo getDeviceCmdInfo() {
		return deviceCmdInfo;
	}

	/**
	 * Storing command info also derives the product config and the switch count. The info must
	 * therefore be non-null and carry a SmartSwitchProductConfig, since it is dereferenced and
	 * cast.
	 */
	public void setDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		this.deviceCmdInfo = deviceCmdInfo;
		handleDeviceCmdInfo(this.deviceCmdInfo);
	}

	private void handleDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		SmartSwitchProductConfig smartSwitchProductConfig = (SmartSwitchProductConfig) deviceCmdInfo.getProductConfig();
		setSmartSocketProductConfig(smartSwitchProductConfig);
	}

	private void setSmartSocketProductConfig(SmartSwitchProductConfig smartSwitchProductConfig) {
		this.productConfig = smartSwitchProductConfig;
		this.mSwitchNum = smartSwitchProductConfig.getSwitchNumber();
	}
	
	/**
	 * Base for the anonymous callbacks. It forwards both failure kinds to the wrapped handler when
	 * that handler is non-null, and leaves onSuccess to each request.
	 */
	private abstract class SmartSwitchHandler implements PlatformResultHandler{
		private PlatformResultHandler mHandler;
		public SmartSwitchHandler(PlatformResultHandler handler) {
			mHandler = handler;
		}
		@Override
		public void onCommandExecFailure(PlatformResult result, int errCode) {
			if (mHandler != null) {
				mHandler.onCommandExecFailure(result, errCode);
			}
		}
		@Override
		public void onOtherFailure(PlatformResult result, HttpException exception) {
			if (mHandler != null) {
				mHandler.onOtherFailure(result, exception);
			}
		}
	}
}
