/*
 * Models a multi-outlet device behind a hub, keeping a local cache of outlets, their on/off state
 * and a list of scheduled switch tasks, all filled in by asynchronous Session calls. Setting the
 * device id or calling activate runs getSocketItemList: it fetches the device command info, which
 * builds socketItems from the product config and names them from the device config JSON, then
 * starts an on/off-state fetch and a schedule fetch whose completion is tracked by Counter.
 * Schedules travel as a single byte array of 5-byte records (time high, time low, weekday mask, on
 * flag, outlet number) that is decoded into TimeTask objects and re-encoded from the whole cached
 * list on every add, update or removal. Outlet switching and outlet renaming need socketItems to
 * have been built first, and every success callback overwrites the shared cached fields.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能插座
 */
public class SmartSocket extends HubDevice {

	private static final long serialVersionUID = -6955793955600464508L;

	private static final String TAG = "SmartSocket";

	/**
	 * Built by handleDeviceConfig, with jacks numbered from 1 and USB outlets numbered after the
	 * jacks; stays null until a product config has been received.
	 */
	private List<SocketItem> socketItems;

	private DeviceCmdInfo deviceCmdInfo;
	private SmartSocktProductConfig smartSocketProductConfig;
	private String deviceConfig;

	/**
	 * Replaced wholesale each time a schedule reply is decoded, so the TimeTask objects and their
	 * uuids in it change after each successful fetch or update.
	 */
	private List<TimeTask> timeTasks;
	/**
	 * Set from bit 0 of the decoded on/off state, which this code treats as the main switch rather
	 * than any numbered outlet.
	 */
	private boolean isMainSocketOn;
	/**
	 * Set to true only when a device config arrives without a product config, in which case no
	 * outlet list is built.
	 */
	private boolean isOnlyMainSocket = false;

	/**
	 * Recreated on every getSocketItemList call; the reply callbacks read this field when they
	 * fire, so a newer call replaces the counter that older callbacks count down.
	 */
	private Counter mCounter;

	public boolean isMainSocketOn() {
		return isMainSocketOn;
	}

	public void setMainSocketOn(boolean isMainSocketOn) {
		this.isMainSocketOn = isMainSocketOn;
	}

	public boolean isOnlyMainSocket() {
		return isOnlyMainSocket;
	}

	public void setOnlyMainSocket(boolean isOnlyMainSocket) {
		this.isOnlyMainSocket = isOnlyMainSocket;
	}

	public List<TimeTask> getTimeTasks() {
		return timeTasks;
	}

	public void setTimeTasks(List<TimeTask> timeTasks) {
		this.timeTasks = timeTasks;
	}

	/**
	 * 激活智能插座
	 * 
	 * @param handler
	 */
	public void activate(PlatformResultHandler handler) {
		// 每一个动作都会返回
		SmartSocketHandler smartSocketHandler = new SmartSocketHandler(handler) {
			@Override
			public void onSuccess(PlatformResult result) {
				if (handler != null) {
					handler.onSuccess(null);
				}
			}
		};

		// The wrapper's onSuccess runs once both follow-up fetches have finished, while failures
		// from any of the three requests reach handler through SmartSocketHandler's forwarding.
		getSocketItemList(smartSocketHandler);
	}

	/**
	 * 设置设备id
	 */
	@Override
	public void setDeviceId(String deviceId) {
		super.setDeviceId(deviceId);
		// Every id change triggers a full reload with no listener, so the cached outlets, state
		// and schedules refresh in the background.
		getSocketItemList(null);
	}

	private void setSmartSocketProductConfig(SmartSocktProductConfig smartSocketProductConfig) {
		this.smartSocketProductConfig = smartSocketProductConfig;
	}

	public SmartSocktProductConfig getSmartSocketProductConfig() {
		return smartSocketProductConfig;
	}

	private void setDeviceConfig(String deviceConfig) {
		this.deviceConfig = deviceConfig;
		// Always applies the names as public names, because this path is reached from the command
		// info fetched during a reload.
		handleDeviceConfig(this.deviceConfig, true);
	}

	public String getDeviceConfig() {
		return deviceConfig;
	}

	public void setDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		this.deviceCmdInfo = deviceCmdInfo;
		// Cascades into setting the product config and then the device config, which rebuilds
		// socketItems; deviceCmdInfo must not be null here.
		handleDeviceCmdInfo(this.deviceCmdInfo);
	}

	public DeviceCmdInfo getDeviceCmdInfo() {
		return deviceCmdInfo;
	}

	private void setSocketItems(List<SocketItem> socketItems) {
		this.socketItems = socketItems;
	}

	public List<SocketItem> getSocketItems() {
		return socketItems;
	}

	/**
	 * 获取定时任务
	 * 
	 * @param handler
	 * @return
	 */
	public boolean obtainDefiniteTime(int requestId, PlatformResultHandler handler) {
		// 每一个动作都会返回
		SmartSocketHandler smartSocketHandler = new SmartSocketHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				// Only the first byte array in the reply is decoded; when the reply holds none,
				// the existing timeTasks are kept and the caller still gets onSuccess.
				GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
				ArrayList<byte[]> byteDatas = getDeviceReportDataResult.getByteDatas();
				if (byteDatas == null || byteDatas.size() == 0) {
				} else {
					timeTasks = doUpdateDefiniteTime(byteDatas.get(0));
				}
				if (handler != null) {
					handler.onSuccess(null);
				}
			}
		};

		// Reads the schedule report through the hub id, whereas the write path in updateTimeTask
		// also passes the sub-device id.
		Session.getSession().getDeviceReportDataV4(requestId, getHubId(), SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
				smartSocketHandler);
		return true;
	}

	private List<TimeTask> doUpdateDefiniteTime(byte[] byteDatas) {
		List<TimeTask> timeTasks = new ArrayList<TimeTask>();
		try {
			// Integer division drops any trailing partial record, so a 12-byte array yields two
			// tasks and ignores the last two bytes.
			for (int i = 0; i < byteDatas.length / 5; i++) {
				// Reassembles a big-endian 16-bit time, e.g. bytes 2 and 238 give 2 * 256 + 238 =
				// 750; masking with 0xff keeps bytes at or above 128 from turning negative.
				int highTime = (byteDatas[i * 5 + 0] & 0xff) * 256;
				int lowTime = (byteDatas[i * 5 + 1] & 0xff);
				int week = (byteDatas[i * 5 + 2] & 0xff);
				int isOn = (byteDatas[i * 5 + 3] & 0xff);
				int scoketNo = (byteDatas[i * 5 + 4] & 0xff);
				DanaLog.i(TAG, "doUpdateDefiniteTime_byte_highTime=" + byteDatas[i * 5 + 0]);
				DanaLog.i(TAG, "doUpdateDefiniteTime_highTime=" + highTime);

				DanaLog.i(TAG, "doUpdateDefiniteTime_byte_lowTime=" + byteDatas[i * 5 + 1]);
				DanaLog.i(TAG, "doUpdateDefiniteTime_lowTime=" + lowTime);

				DanaLog.i(TAG, "doUpdateDefiniteTime_week=" + week);
				DanaLog.i(TAG, "doUpdateDefiniteTime_isOn=" + isOn);
				DanaLog.i(TAG, "doUpdateDefiniteTime_scoketNo=" + scoketNo);

				TimeTask timeTask = new TimeTask();
				// A fresh random uuid is made on each decode, so callers must re-read getTimeTasks
				// before passing a uuid to updateScoketTimeTaskState or removeSocketTimeTask.
				timeTask.uuid = UUID.randomUUID().toString();
				timeTask.time = highTime + lowTime;
				timeTask.isOn = isOn == 1 ? true : false;
				timeTask.socketItemNo = scoketNo;

				// Expands the weekday byte into bits where list index j holds bit j, the inverse
				// of the mask built by calWeekOne.
				List<Integer> intArg = decodeIntArg(week);
				DanaLog.i(TAG, "doUpdateDefiniteTime_time_task_intArg=" + intArg);

				List<Week> weeks = new ArrayList<Week>();
				// Only the low eight bits matter: bit 0 carries isTaskOpen and Week.getType
				// decides which bits map to weekdays, with null results skipped.
				for (int j = 0; j < 8; j++) {

					Integer integer = intArg.get(j);
					if (j == 0) {
						timeTask.isTaskOpen = integer == 1 ? true : false;
					}

					DanaLog.i(TAG, "doUpdateDefiniteTime_time_task_j:" + j + "  doUpdateDefiniteTime_time_task_intArg:" + integer);

					Week type = Week.getType(j, integer);
					if (type != null) {
						weeks.add(type);
					}
				}

				timeTask.week = weeks;
				// A task with no weekday bits set is treated as a one-shot task, matching
				// calWeekOne, which writes only the open bit for one-shot tasks.
				timeTask.isOnce = weeks.size() == 0 ? true : false;

				timeTasks.add(timeTask);
			}
		} catch (Exception e) {
			// An exception stops decoding midway, and the tasks parsed before it are still
			// returned.
			e.printStackTrace();
		}

		return timeTasks;
	}

	/**
	 * 设置定时任务，启动 停止
	 * 
	 * @param timeTask
	 * @param handler
	 * @return
	 */
	public boolean updateScoketTimeTaskState(int requestId, TimeTask timeTask, PlatformResultHandler handler) {
		// Copies the edited fields into the cached task with the same uuid; if none matches, the
		// cache is sent back unchanged.
		for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
			TimeTask tTask = timeTasks.get(i);
			if (TextUtils.equals(tTask.uuid, timeTask.uuid)) {
				tTask.isOn = timeTask.isOn;
				tTask.isOnce = timeTask.isOnce;
				tTask.isTaskOpen = timeTask.isTaskOpen;
				tTask.socketItemNo = timeTask.socketItemNo;
				tTask.time = timeTask.time;
				tTask.week = timeTask.week;
				break;
			}
		}
		// The device receives the complete schedule list, not a delta, so the full cache is
		// re-encoded into one array of size * 5 bytes.
		ArrayList<byte[]> byteArrayList = (ArrayList<byte[]>) handleAllTimeTasks();
		byte[] byt = new byte[byteArrayList.size() * 5];

		for (int i = 0; i < byteArrayList.size(); i++) {
			byte[] bs = byteArrayList.get(i);

			byt[i * 5] = bs[0];
			byt[i * 5 + 1] = bs[1];
			byt[i * 5 + 2] = bs[2];
			byt[i * 5 + 3] = bs[3];
			byt[i * 5 + 4] = bs[4];

		}

		for (int i = 0; i < byt.length; i++) {
			DanaLog.i(TAG, "updateScoketTimeTaskState_byt[" + i + "]" + byt[i]);
		}
		ArrayList<byte[]> byteArgs = new ArrayList<byte[]>();
		byteArgs.add(byt);

		// The cache was already modified above, before the device confirms, and a successful reply
		// then replaces it with the device's decoded list.
		updateTimeTask(requestId, byteArgs, handler);

		return true;
	}

	/**
	 * 移除定时任务
	 * 
	 * @param timeTaskUuid
	 * @param handler
	 * @return
	 */
	public boolean removeSocketTimeTask(int requestId, String timeTaskUuid, PlatformResultHandler handler) {

		TimeTask tTask = null;
		// Looks up by uuid only; an unknown uuid fails with ParameterException and sends nothing.
		for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
			TimeTask timeTask = timeTasks.get(i);
			DanaLog.i(TAG, "removeSocketTimeTask_equlals_uuid:" + timeTask.uuid + "==" + timeTaskUuid);
			if (TextUtils.equals(timeTask.uuid, timeTaskUuid)) {
				tTask = timeTask;
				break;
			}
		}

		DanaLog.i(TAG, "removeSocketTimeTask_removeTask:" + tTask);
		if (tTask == null) {
			if (handler != null) {
				handler.onOtherFailure(null, new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		// The task is removed locally first, and the remaining tasks are re-encoded; removing the
		// last task sends a zero-length array.
		boolean removeTask = timeTasks.remove(tTask);

		DanaLog.i(TAG, "removeSocketTimeTask_removeTask:" + removeTask + "//size=" + timeTasks.size());

		ArrayList<byte[]> byteArrayList = (ArrayList<byte[]>) handleAllTimeTasks();
		byte[] byt = new byte[byteArrayList.size() * 5];

		for (int i = 0; i < byteArrayList.size(); i++) {
			byte[] bs = byteArrayList.get(i);

			byt[i * 5] = bs[0];
			byt[i * 5 + 1] = bs[1];
			byt[i * 5 + 2] = bs[2];
			byt[i * 5 + 3] = bs[3];
			byt[i * 5 + 4] = bs[4];

		}

		for (int i = 0; i < byt.length; i++) {
			DanaLog.i(TAG, "addScoketTimeTask_byt[" + i + "]" + byt[i]);
		}
		ArrayList<byte[]> byteArgs = new ArrayList<byte[]>();
		byteArgs.add(byt);

		updateTimeTask(requestId, byteArgs, handler);
		return true;
	}

	private void updateTimeTask(int requestId, ArrayList<byte[]> byteArgs, PlatformResultHandler handler) {

		// Writes the full schedule array with the definite-time command; on success the returned
		// bytes become the new timeTasks, and an empty reply leaves the cache as it was.
		Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(), getSubId(), null,
				null, null, byteArgs, new SmartSocketHandler(handler) {

					@Override
					public void onSuccess(PlatformResult result) {
						IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
						List<byte[]> byteDatas = iotRunCmdResult.getByteArgs();
						if (byteDatas == null || byteDatas.size() == 0) {
						} else {
							timeTasks = doUpdateDefiniteTime(byteDatas.get(0));
						}
						if (handler != null) {
							handler.onSuccess(null);
						}
					}
				});
	}

	/**
	 * 添加定时任务
	 * 
	 * @param socketItem
	 * @param moment
	 * @param weeks
	 * @param isTaskOpen
	 * @param isOnce
	 * @param isOn
	 * @param handler
	 * @return
	 */
	public boolean addScoketTimeTask(int requestId, SocketItem socketItem, int moment, List<Week> weeks, boolean isTaskOpen, boolean isOnce,
			boolean isOn, PlatformResultHandler handler) {
		// Uses the outlet's own number, so for USB outlets this is the number after the jacks that
		// handleDeviceConfig assigned.
		int socketItemNo = socketItem.getSocketNumber();
		return addScoketTimeTask(requestId, socketItemNo, moment, weeks, isTaskOpen, isOnce, isOn, handler);
	}

	public boolean addScoketTimeTask(int requestId, int moment, List<Week> weeks, boolean isTaskOpen, boolean isOnce, boolean isOn,
			PlatformResultHandler handler) {
		// Uses outlet number 0, the same number contrlAllScoketItemOnOff sends and that
		// doDecodeOnOffState maps to the main switch.
		int socketItemNo = 0;
		return addScoketTimeTask(requestId, socketItemNo, moment, weeks, isTaskOpen, isOnce, isOn, handler);
	}

	/**
	 * 添加定时任务
	 * 
	 * @param socketItemNo
	 * @param moment
	 * @param weeks
	 * @param isTaskOpen
	 * @param isOnce
	 * @param isOn
	 * @param handler
	 * @return
	 */
	public boolean addScoketTimeTask(int requestId, int socketItemNo, int moment, List<Week> weeks, boolean isTaskOpen, boolean isOnce,
			boolean isOn, PlatformResultHandler handler) {

		// A repeating task needs at least one weekday; one-shot tasks may pass null weeks because
		// calWeekOne returns before reading them.
		if (!isOnce && (weeks == null || weeks.size() == 0)) {
			if (handler != null) {
				handler.onOtherFailure(null, new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		List<byte[]> byteArrayList = handleAllTimeTasks();
		// The new task takes the first 5-byte slot and the existing tasks are shifted one record
		// along; the cache is not updated until the device replies.
		byte[] byt = new byte[5 * (byteArrayList.size() + 1)];

		byte[] byte_moment = new byte[2];

		// Splits the minute-of-day style value into two bytes, e.g. 750 becomes 2 and 238; only
		// values from 0 to 65535 come back unchanged after decoding.
		byte_moment[0] = (byte) (moment / 256);
		byte_moment[1] = (byte) (moment % 256);

		byt[0] = byte_moment[0];
		byt[1] = byte_moment[1];
		byt[2] = calWeekOne(weeks, isOnce, isTaskOpen);
		byt[3] = (byte) (isOn ? 1 : 0);
		byt[4] = (byte) socketItemNo;

		for (int i = 0; i < byteArrayList.size(); i++) {
			byte[] bs = byteArrayList.get(i);

			byt[(i + 1) * 5] = bs[0];
			byt[(i + 1) * 5 + 1] = bs[1];
			byt[(i + 1) * 5 + 2] = bs[2];
			byt[(i + 1) * 5 + 3] = bs[3];
			byt[(i + 1) * 5 + 4] = bs[4];

		}

		for (int i = 0; i < byt.length; i++) {
			DanaLog.i(TAG, "addScoketTimeTask_byt[" + i + "]" + byt[i]);
		}
		ArrayList<byte[]> byteArgs = new ArrayList<byte[]>();
		byteArgs.add(byt);

		updateTimeTask(requestId, byteArgs, handler);

		return true;
	}

	/**
	 * Encodes each cached task in list order into its own 5-byte record using the same layout that
	 * doUpdateDefiniteTime decodes; a null cache gives an empty list.
	 */
	private List<byte[]> handleAllTimeTasks() {
		List<byte[]> byteArrayList = new ArrayList<byte[]>();

		for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
			TimeTask timeTask = timeTasks.get(i);
			byte[] byt = new byte[5];
			byte[] byte_moment = new byte[2];

			byte_moment[0] = (byte) (timeTask.time / 256);
			byte_moment[1] = (byte) (timeTask.time % 256);

			byt[0] = byte_moment[0];
			byt[1] = byte_moment[1];
			byt[2] = calWeekOne(timeTask.week, timeTask.isOnce, timeTask.isTaskOpen);
			byt[3] = (byte) (timeTask.isOn ? 1 : 0);
			byt[4] = (byte) timeTask.socketItemNo;
			byteArrayList.add(byt);
		}

		return byteArrayList;
	}

	private byte calWeekOne(List<Week> weeks, boolean isOnce, boolean isTaskOpen) {
		// One-shot tasks carry only the open flag in bit 0 and no weekday bits, which is how
		// decoding recognises them.
		if (isOnce) {
			return (byte) (isTaskOpen ? 1 : 0);
		}

		// Bit 0 is the open flag and the weekdays take bits 1 to 7 with Sunday on the highest;
		// e.g. Monday and Friday on an open task give 1 + 2 + 32 = 35.
		int count = (isTaskOpen ? 1 : 0);

		if (weeks.contains(Week.SUNDAY)) {
			count += 128;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.SUNDAY + "  128 /count=" + count);
		}
		if (weeks.contains(Week.MONDAY)) {
			count += 2;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.MONDAY + "  2 /count=" + count);
		}
		if (weeks.contains(Week.TUESDAY)) {
			count += 4;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.TUESDAY + "  4 /count=" + count);
		}
		if (weeks.contains(Week.WEDNESDAY)) {
			count += 8;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.WEDNESDAY + "  8 /count=" + count);
		}
		if (weeks.contains(Week.THURSDAY)) {
			count += 16;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.THURSDAY + "  16 /count=" + count);
		}
		if (weeks.contains(Week.FRIDAY)) {
			count += 32;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.FRIDAY + "  32 /count=" + count);
		}
		if (weeks.contains(Week.SATURDAY)) {
			count += 64;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.SATURDAY + "  64 /count=" + count);
		}

		DanaLog.i(TAG, "calWeekOne_weeks:" + weeks);
		DanaLog.i(TAG, "calWeekOne_on_off_count:" + count);
		// Sums above 127 become negative bytes, e.g. Sunday alone with the task open is 129,
		// stored as -127 and read back as 129 after the 0xff mask.
		return (byte) count;
	}

	/**
	 * 控制智能插座某一item开关
	 * 
	 * @param socketItem
	 * @param isOn
	 * @param handler
	 * @return
	 */
	public boolean contrlScoketItemOnOff(int requestId, SocketItem socketItem, boolean isOn, PlatformResultHandler handler) {
		// Switching one outlet requires the outlet list to exist, which happens only after a
		// product config has been received.
		if (socketItems == null) {

			if (handler != null) {
				handler.onOtherFailure(null, new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		ArrayList<Integer> intArgs = new ArrayList<Integer>();
		// The command arguments are the on flag followed by the outlet number.
		intArgs.add(isOn ? 1 : 0);
		int itemNo = socketItem.getSocketNumber();
		intArgs.add(itemNo);

		doRunCmdOnOff(requestId, handler, intArgs);
		return true;
	}

	private void doRunCmdOnOff(int requestId, PlatformResultHandler handler, ArrayList<Integer> intArgs) {
		// The reply carries the updated state as integers, which are decoded into the cache before
		// the caller is told of success.
		Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_ON_OFF.getCmd(), getSubId(), intArgs, null, null, null,
				new SmartSocketHandler(handler) {

					@Override
					public void onSuccess(PlatformResult result) {
						IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
						List<Integer> intArgs = iotRunCmdResult.getIntArgs();

						doDecodeOnOffState(intArgs);
						if (handler != null) {
							handler.onSuccess(null);
						}
					}
				});
	}

	/**
	 * Concatenates 32 bits from each integer, so bit n of the first integer describes outlet n and
	 * a second integer would continue at index 32.
	 */
	private void doDecodeOnOffState(List<Integer> intArgs) {
		List<Integer> intList = new ArrayList<Integer>();
		for (int i = 0; intArgs != null && i < intArgs.size(); i++) {
			List<Integer> decodeIntArg = decodeIntArg(intArgs.get(i));
			intList.addAll(decodeIntArg);
		}
		DanaLog.i(TAG, "doDecodeOnOffState_intList = " + intList + " / size=" + intList.size());

		// Example: a single value 5 (binary 101) sets the main switch on, outlet 1 off and outlet
		// 2 on, and every later bit marks its outlet off.
		for (int itemNo = 0; itemNo < intList.size(); itemNo++) {
			try {
				int itemOnOff = intList.get(itemNo);
				boolean isOn = itemOnOff == 1 ? true : false;
				// Bits with no outlet of matching number are skipped; if socketItems is null the
				// loop throws inside the try, so only the main switch state is applied.
				if (itemNo != 0) {

					for (SocketItem item : socketItems) {
						int socketNumber = item.getSocketNumber();
						if (socketNumber == itemNo) {
							item.setOn(isOn);
							break;
						}
					}
				} else {
					isMainSocketOn = isOn;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private LinkedList<Integer> decodeIntArg(int arg) {
		LinkedList<Integer> linkedList = new LinkedList<Integer>();
		// Bit 31 is added first and each lower bit is pushed in front, so the list ends up ordered
		// from bit 0 to bit 31, e.g. 6 gives 0, 1, 1, then zeros.
		for (int i = 31; i >= 0; i--) {
			int t = arg >> i;
			int c = t & 1;
			linkedList.addFirst(c);
		}

		return linkedList;
	}

	/**
	 * 该接口用于控制插座全开，全关，0表示关闭，1表示开启
	 * 
	 * @param isAllOn
	 * @param handler
	 * @return
	 */
	public boolean contrlAllScoketItemOnOff(int requestId, boolean isAllOn, PlatformResultHandler handler) {

		ArrayList<Integer> intArgs = new ArrayList<Integer>();
		// Outlet number 0 addresses every outlet at once; unlike contrlScoketItemOnOff this does
		// not require socketItems to exist.
		intArgs.add(isAllOn ? 1 : 0);
		intArgs.add(0);

		doRunCmdOnOff(requestId, handler, intArgs);
		return true;
	}

	/**
	 * 获取智能插座的电源开关状态
	 * 
	 * @param socketItems
	 * @param handler
	 * @return
	 */
	public boolean obtainScoketItemOnOffState(int requestId, List<SocketItem> socketItems, PlatformResultHandler handler) {
		// 每一个动作都会返回
		SmartSocketHandler smartSocketHandler = new SmartSocketHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
				List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();

				// Decodes the reported integers into isMainSocketOn and the cached outlets; the
				// socketItems parameter plays no part in this.
				doDecodeOnOffState(intDatas);
				if (handler != null) {
					handler.onSuccess(null);
				}
			}
		};

		Session.getSession().getDeviceReportDataV4(requestId, getHubId(), SupportControlCmd.CONTROL_ON_OFF.getCmd(), smartSocketHandler);
		return true;
	}

	/**
	 * 获取插座名称
	 * 
	 * @param handler
	 * @return
	 */
	public boolean getSocketItemNames(int requestId, boolean isPublic, PlatformResultHandler handler) {
		// Public names come from the shared device config and private names from the per-user
		// config, applied to socketName and privateSocketName respectively.
		if (isPublic) {

			SmartSocketHandler smartSocketHandler = new SmartSocketHandler(handler) {

				@Override
				public void onSuccess(PlatformResult result) {
					GetDeviceConfigResult getDeviceConfigResult = (GetDeviceConfigResult) result;
					// Only the first config in the reply is used, and a JSON parse error is logged
					// without failing the call.
					DeviceConfig deviceConfig = getDeviceConfigResult.getDeviceConfigs() != null ? getDeviceConfigResult.getDeviceConfigs().get(0)
							: null;
					DanaLog.i(TAG, "getSocketItemNames_DeviceConfig: " + deviceConfig);
					if (deviceConfig != null) {
						try {
							handleUpdateSocketName(socketItems, deviceConfig.getDeviceConfig(), true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					if (handler != null) {
						handler.onSuccess(result);
					}
				}

			};

			Session.getSession().getDeviceConfig(requestId, Arrays.asList(deviceId), smartSocketHandler);

		} else {

			SmartSocketHandler smartSocketHandler = new SmartSocketHandler(handler) {

				@Override
				public void onSuccess(PlatformResult result) {
					// The caller is notified before the private names are written, so names read
					// inside that onSuccess still hold the old values.
					if (handler != null) {
						handler.onSuccess(result);
					}

					GetPrivateDeviceConfigResult privateDeviceConfigResult = (GetPrivateDeviceConfigResult) result;
					DeviceConfig deviceConfig = privateDeviceConfigResult.getDeviceConfigs() != null ? privateDeviceConfigResult.getDeviceConfigs().get(0)
							: null;

					if (deviceConfig != null) {
						try {
							handleUpdateSocketName(socketItems, deviceConfig.getDeviceConfig(), false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			};

			Session.getSession().getPrivateDeviceConfig(requestId, Arrays.asList(deviceId), smartSocketHandler);
		}
		return true;
	}

	/**
	 * 更改插座命名
	 * 
	 * @param socketItem
	 * @param newAlias
	 * @param hanlder
	 * @return
	 */
	public boolean updateSocketItemName(int requestId, final SocketItem socketItem, final String newAlias, boolean isPublic,
			PlatformResultHandler hanlder) {

		// Rejects a missing outlet before building any config.
		if (socketItem == null) {
			if (hanlder != null) {
				hanlder.onOtherFailure(null, new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		try {

			// Builds the full name set for all outlets, so one rename rewrites every stored name;
			// a JSON error lands in the catch below as ParameterException.
			String deviceConfig = handleEncodeDeviceConfigJson(socketItem, newAlias);

			if (isPublic) {

				Session.getSession().setDeviceConfig(requestId, deviceId, deviceConfig, new SmartSocketHandler(hanlder) {

					@Override
					public void onSuccess(PlatformResult result) {

						// The local name is changed only after the server accepts the new config.
						socketItem.setSocketName(newAlias);
						if (hanlder != null) {
							hanlder.onSuccess(null);
						}
					}
				});

			} else {

				Session.getSession().setPrivateDeviceConfig(requestId, deviceId, deviceConfig, new SmartSocketHandler(hanlder) {

					@Override
					public void onSuccess(PlatformResult result) {

						// Either branch stores the alias in socketName on success.
						socketItem.setSocketName(newAlias);
						if (hanlder != null) {
							hanlder.onSuccess(null);
						}
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (hanlder != null) {
				hanlder.onOtherFailure(null, new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		return "SmartSocket [socketItems=" + socketItems + ", deviceCmdInfo=" + deviceCmdInfo + ", smartSocketProductConfig="
				+ smartSocketProductConfig + ", deviceConfig=" + deviceConfig + ", timeTasks=" + timeTasks + ", isMainSocketOn=" + isMainSocketOn
				+ "]";
	}

	private void getSocketItemList(final PlatformResultHandler handler) {
		// The latch runs once every counted reply has counted down to zero; a failure is forwarded
		// without counting down, so onSuccess then never arrives.
		mCounter = new Counter(new Runnable() {
			@Override
			public void run() {
				// 当3个异步接口都执行完毕时的做的事
				if (handler != null) {
					handler.onSuccess(null);
				}

			}
		});

		// 设备激活时会执行的响应
		SmartSocketHandler smartSocketHandler = new SmartSocketHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {

				// The first request, with id 1001, fetches the command info; a reply without
				// entries skips rebuilding but still goes on to the two follow-up fetches.
				GetDeviceCmdResult getDeviceCmdResult = (GetDeviceCmdResult) result;
				if (getDeviceCmdResult.getDeviceCmds() == null || getDeviceCmdResult.getDeviceCmds().size() == 0) {
				} else {
					DeviceCmdInfo deviceCmdInfo = getDeviceCmdResult.getDeviceCmds().get(0);
					setDeviceCmdInfo(deviceCmdInfo);
				}

				// Both keys are counted before either request is sent, so a reply that arrives
				// first cannot find every count at zero and fire the latch early.
				mCounter.count(20010);
				mCounter.count(20020);
				// 接口2 ：获取插座状态
				obtainScoketItemOnOffState(20010, null, new PlatformResultHandler() {
					@Override
					public void onSuccess(PlatformResult result) {
						mCounter.countDown(20010);
					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException exception) {
						if (handler != null) {
							handler.onOtherFailure(result, exception);
						}
					}

					@Override
					public void onCommandExecFailure(PlatformResult result, int command) {
						if (handler != null) {
							handler.onCommandExecFailure(result, command);
						}
					}
				});
				// 接口3 ：获取定时
				obtainDefiniteTime(20020, new PlatformResultHandler() {
					@Override
					public void onSuccess(PlatformResult result) {
						mCounter.countDown(20020);
					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException exception) {
						if (handler != null) {
							handler.onOtherFailure(result, exception);
						}
					}

					@Override
					public void onCommandExecFailure(PlatformResult result, int command) {
						if (handler != null) {
							handler.onCommandExecFailure(result, command);
						}
					}
				});
			}
		};

		// 接口1 ：获取产品配置和个人配置信息
		Session.getSession().getDeviceCmdV4(1001, Arrays.asList(deviceId), smartSocketHandler);

	}

	/**
	 * 处理设备命令信息
	 */
	private void handleDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		// Assumes the product config object is of this type; the cast throws for any other type.
		SmartSocktProductConfig productConfig = (SmartSocktProductConfig) deviceCmdInfo.getProductConfig();
		// The product config must be stored before setDeviceConfig, because handleDeviceConfig
		// reads it to decide how many outlets to build.
		setSmartSocketProductConfig(productConfig);

		String deviceConfig = deviceCmdInfo.getDeviceConfig();
		setDeviceConfig(deviceConfig);
	}

	/**
	 * 处理智能插座的个性化配置
	 * 
	 * @param deviceConfig
	 */
	private void handleDeviceConfig(String deviceConfig, boolean isPublic) {
		// Builds a fresh outlet list instead of editing the old one, so per-outlet on/off flags
		// start false until the next state decode.
		List<SocketItem> sItems = new ArrayList<SocketItem>();
		DanaLog.i(TAG, "handleDeviceConfig_productconfig:" + smartSocketProductConfig);
		if (smartSocketProductConfig != null) {
			int jackNum = smartSocketProductConfig.getJackNumber();
			// Jacks get numbers 1 to jackNum; e.g. with 4 jacks and 2 USB ports the jacks are 1 to
			// 4 and the USB ports 5 and 6.
			for (int i = 1; i <= jackNum; i++) {
				SocketItem socketItem = new SocketItem();
				socketItem.setSocketInitName(smartSocketProductConfig.getJackNamePrefix() + i);
				socketItem.setSocketNumber(i);
				socketItem.setSocketType(SocketType.JACK);
				socketItem.setSocketPrdfix(smartSocketProductConfig.getJackNamePrefix());
				sItems.add(socketItem);
			}
			int usbNum = smartSocketProductConfig.getUsbNumber();
			for (int i = 1; i <= usbNum; i++) {
				SocketItem socketItem = new SocketItem();
				socketItem.setSocketInitName(smartSocketProductConfig.getUsbNamePrefix() + i);
				// USB numbers continue after the jacks while their default names restart at 1,
				// e.g. the prefix followed by 1 for outlet 5.
				socketItem.setSocketNumber(i + jackNum);
				socketItem.setSocketType(SocketType.USB);
				socketItem.setSocketPrdfix(smartSocketProductConfig.getUsbNamePrefix());
				sItems.add(socketItem);
			}

			isOnlyMainSocket = false;
			DanaLog.i(TAG, "handleDeviceConfig_deviceConfig:" + deviceConfig + "  /isempty:" + TextUtils.isEmpty(deviceConfig));
			// Names are applied only when a config string is present; otherwise each outlet keeps
			// only its default name and a null socketName.
			if (!TextUtils.isEmpty(deviceConfig)) {
				try {
					handleUpdateSocketName(sItems, deviceConfig, isPublic);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			DanaLog.i(TAG, "handleDeviceConfig_sItems:" + sItems);
			setSocketItems(sItems);
		} else {
			// Without a product config the previous socketItems are left as they were.
			isOnlyMainSocket = true;
		}
	}

	/**
	 * Names are looked up by outlet number as a string key; optString yields an empty string for a
	 * missing key, so an outlet absent from the JSON gets an empty name.
	 */
	private void handleUpdateSocketName(List<SocketItem> sItems, String deviceConfig, boolean isPublic) throws JSONException {
		// JackNames
		JSONObject jackNames = handlerDcodeJackNameJson(deviceConfig, true);
		DanaLog.i(TAG, "handleUpdateSocketName_jackNames:" + jackNames);
		if (jackNames != null) {
			for (SocketItem item : sItems) {
				if (SocketType.JACK.equals(item.getSocketType())) {
					String socketItemName = jackNames.optString(item.getSocketNumber() + "");
					DanaLog.i(TAG, "handleUpdateSocketName_item.getSocketNumber():" + item.getSocketNumber() + "  socketItemName:" + socketItemName);
					if (isPublic) {
						item.setSocketName(socketItemName);
					} else {
						item.setPrivateSocketName(socketItemName);
					}
				}
			}
		}
		// usb names
		JSONObject usbNames = handlerDcodeJackNameJson(deviceConfig, false);
		DanaLog.i(TAG, "handleUpdateSocketName_usbNames:" + usbNames);
		if (usbNames != null) {
			for (SocketItem item : sItems) {
				if (SocketType.USB.equals(item.getSocketType())) {

					String socketItemName = usbNames.optString(item.getSocketNumber() + "");
					if (isPublic) {
						item.setSocketName(socketItemName);
					} else {
						item.setPrivateSocketName(socketItemName);
					}
				}
			}
		}
	}

	/**
	 * public { "display_warn_time": 960, "lock_flag": false, "power": "", "60607": { "warn_power": 2300, "test_times": 0 }, "60608":
	 * { "power": 0, "electric": 0, "voltage": 0, "time": 0 }, "60609": { "jack_customer_name":
	 * "{\"1\":\"jack1\",\"2\":\"jack2\",\"3\":\"jack3\",\"4\":\"jack4\",\"5\":\"jack5\",\"6\":\"jack6\"}", "warn_enable_flag": "11111",
	 * "usb_customer_name": "{\"1\":\"usb1\",\"2\":\"usb2\",\"3\":\"usb3\",\"4\":\"usb4\",\"5\":\"jack5\",\"6\":\"usb6\"}" } }
	 * 
	 * @param deviceConfig
	 * @return
	 */
	private JSONObject handlerDcodeJackNameJson(String deviceConfig, boolean isJack) throws JSONException {

		// A string that is not a JSON object throws JSONException, which every caller catches and
		// logs.
		JSONObject configJson = new JSONObject(deviceConfig);

		// Returns null when the nested object is absent, so the caller skips that outlet type.
		JSONObject jsonObject = configJson.optJSONObject("60609");
		if (jsonObject == null) {
			return null;
		}
		// The names are stored as a JSON object encoded inside a string value, hence the second
		// parse; a missing field gives an empty string, which makes that parse throw.
		String namesJson = jsonObject.optString(isJack ? "jack_customer_name" : "usb_customer_name");

		return new JSONObject(namesJson);
	}

	private String handleEncodeDeviceConfigJson(SocketItem socketItem, String newAlias) throws JSONException {
		// Covers every cached outlet, keyed by number as a string, with the target outlet's name
		// replaced by newAlias and the others keeping their current socketName.
		JSONObject jackObj = new JSONObject();
		JSONObject usbObj = new JSONObject();

		for (int i = 0; socketItems != null && i < socketItems.size(); i++) {
			SocketItem item = socketItems.get(i);
			if (SocketType.JACK.equals(item.getSocketType())) {
				// The target is matched by both number and type.
				if (item.getSocketNumber() == socketItem.getSocketNumber() && item.getSocketType() == socketItem.getSocketType()) {
					jackObj.put(item.getSocketNumber() + "", newAlias);
				} else {
					jackObj.put(item.getSocketNumber() + "", item.getSocketName());
				}

			} else if (SocketType.USB.equals(item.getSocketType())) {
				if (item.getSocketNumber() == socketItem.getSocketNumber() && item.getSocketType() == socketItem.getSocketType()) {
					usbObj.put(item.getSocketNumber() + "", newAlias);
				} else {
					usbObj.put(item.getSocketNumber() + "", item.getSocketName());
				}
			}
		}
		// Here the name maps are written as nested JSON objects under the two name keys.
		JSONObject nameObj = new JSONObject();
		nameObj.put("jack_customer_name", jackObj);
		nameObj.put("usb_customer_name", usbObj);

		JSONObject OBJ = new JSONObject();
		// The whole name set is wrapped under the product type string as the top-level key.
		OBJ.put(ProductType.SMART_SOCKET.getType(), nameObj);

		String deviceConfig = OBJ.toString();

		DanaLog.i(TAG, "handleEncodeDeviceConfigJson_json_deviceConfig:" + deviceConfig);
		return deviceConfig;
	}

	/**
	 * Inner, non-static class, so each item holds a reference to its SmartSocket; the number is
	 * what the on/off bits and schedule records use to address it.
	 */
	public class SocketItem implements Serializable {

		private static final long serialVersionUID = -8992347767102194506L;
		private int socketNumber;
		private String privateSocketName;
		/**
		 * socketName holds the public name, privateSocketName the per-user name, and
		 * socketInitName the default prefix-plus-index name set when the list is built.
		 */
		private String socketName;
		private String socketPrdfix;
		private String socketInitName;

		private SocketType socketType;
		private boolean isOn;

		public String getSocketInitName() {
			return socketInitName;
		}

		public void setSocketInitName(String socketInitName) {
			this.socketInitName = socketInitName;
		}

		public String getPrivateSocketName() {
			return privateSocketName;
		}

		public void setPrivateSocketName(String privateSocketName) {
			this.privateSocketName = privateSocketName;
		}

		public int getSocketNumber() {
			return socketNumber;
		}

		public void setSocketNumber(int socketNumber) {
			this.socketNumber = socketNumber;
		}

		public String getSocketName() {
			return socketName;
		}

		public void setSocketName(String socketName) {
			this.socketName = socketName;
		}

		public String getSocketPrdfix() {
			return socketPrdfix;
		}

		public void setSocketPrdfix(String socketPrdfix) {
			this.socketPrdfix = socketPrdfix;
		}

		public SocketType getSocketType() {
			return socketType;
		}

		public void setSocketType(SocketType socketType) {
			this.socketType = socketType;
		}

		public boolean isOn() {
			return isOn;
		}

		public void setOn(boolean isOn) {
			this.isOn = isOn;
		}

		@Override
		public String toString() {
			return "SocketItem [socketNumber=" + socketNumber + ", privateSocketName=" + privateSocketName + ", socketName=" + socketName
					+ ", socketPrdfix=" + socketPrdfix + ", socketType=" + socketType + ", isOn=" + isOn + "]";
		}

	}

	/**
	 * Base for every reply callback here: failures are forwarded to the wrapped handler, or
	 * dropped when it is null, while each subclass supplies its own onSuccess.
	 */
	private abstract class SmartSocketHandler implements PlatformResultHandler {

		private PlatformResultHandler mHandler;

		public SmartSocketHandler(PlatformResultHandler handler) {
			mHandler = handler;
		}

		@Override
		public void onCommandExecFailure(PlatformResult result, int command) {
			if (mHandler != null) {
				mHandler.onCommandExecFailure(result, command);
			}
		}

		@Override
		public void onOtherFailure(PlatformResult result, HttpException exception) {

			if (mHandler != null) {
				mHandler.onOtherFailure(result, exception);
			}
		}
	}

	public enum SocketType {
		JACK, USB
	}

	/**
	 * Tracks outstanding asynchronous calls per key and runs the runnable once none are
	 * outstanding; it is not synchronized, so all calls are assumed to arrive on one thread.
	 */
	private static class Counter {
		private Context context;

		/**
		 * Maps each key to the number of counts not yet matched by a countDown.
		 */
		private HashMap<Integer, Integer> intMap = new HashMap<Integer, Integer>();
		private Runnable latchRunnable;

		public Counter(Runnable latchRunnable) {
			this.latchRunnable = latchRunnable;
		}

		/**
		 * Each call adds one to the key, starting from 0 for a new key, so calling it twice needs
		 * two countDown calls.
		 */
		public void count(int key) {
			Integer integer = intMap.get(key);
			if (integer == null) {
				integer = new Integer(0);
			}

			integer++;
			intMap.put(key, integer);
		}

		/**
		 * A key that was never counted is ignored; only the step that reaches exactly zero
		 * triggers the check, so extra calls push a key below zero without firing.
		 */
		public void countDown(int key) {
			Integer integer = intMap.get(key);
			if (integer == null) {
				onCountDownError();
				return;
			}
			integer--;
			intMap.put(key, integer);
			if (integer == 0) {
				checkMapLatch();
			}
		}

		/**
		 * Example: after count(20010) and count(20020), counting down 20010 leaves 20020 at 1 and
		 * nothing fires; counting down 20020 then runs the runnable.
		 */
		private void checkMapLatch() {
			boolean isLatch = true;
			Set<Integer> keySet = intMap.keySet();
			Iterator<Integer> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				Integer next = iterator.next();
				int i = intMap.get(next);
				if (i > 0) {
					isLatch = false;
					return;
				}
			}

			if (isLatch) {
				// 你所等待的事件现在的代码里执行
				onLatch();
			}

		}

		private void onLatch() {
			if (latchRunnable != null) {
				latchRunnable.run();
			}
		}

		private void onCountDownError() {

		}
	}

}
