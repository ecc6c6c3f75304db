package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.HomeLifeDeviceStatetRequest;
import com.velravik.video.sdk.platform.request.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.SensorCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.SetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.HomeLifeDeviceStateResponse;
import com.velravik.video.sdk.platform.response.SensorCheckIsAddedRespones;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.ReportDoorBellActionResult;
import com.velravik.video.sdk.platform.result.SetSceneDeviceWorkStateResult;
import java.util.ArrayList;
import java.util.List;

public class Session {

	/**
	 * SERVER and userId are static, so every Session instance sends requests to the same endpoint
	 * and with the same user id.
	 */
	static String SERVER = SERVER_PATH;
	static String userId;

	public boolean setSceneDeviceWorkState(
			final int requestId,
			Scene scene,
			List<DeviceWorkState> deviceWorkStates,
			final PlatformResultHandler handler) {

		// Returns false and reports a parameter error when the scene is null or the state list is
		// null or empty. Unlike the other async calls, this method does not check login state
		// before sending.
		boolean isParameterError = scene == null || deviceWorkStates == null
				|| deviceWorkStates.isEmpty();
		if (!isParameterError) {
			for (DeviceWorkState deviceWorkState : deviceWorkStates) {
				// A scene cannot be told to put a device into the OFFLINE state. One such entry
				// anywhere in the list rejects the whole call before any request is sent.
				if (deviceWorkState.workState == WorkState.OFFLINE) {
					isParameterError = true;
					break;
				}
			}
		}
		if (isParameterError) {
			if (handler != null) {
				handler.onOtherFailure(
						new SetSceneDeviceWorkStateResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SetSceneDeviceStateRequest(requestId, scene, deviceWorkStates));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						handler.onSuccess(new SetSceneDeviceWorkStateResult(requestId));
					}
				} else {
					// A non-zero server code is passed to catchSessionErrorState before the
					// handler runs, so session error handling is already done when the handler
					// sees the failure.
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new SetSceneDeviceWorkStateResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport failures are handed to handlePortsUnreachException together with the
				// request and this handler. That lets it act on the same request again and report
				// through the same callback.
				handlePortsUnreachException(request, new SetSceneDeviceWorkStateResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean getDeviceStatisticalInfo(final int requestId, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetDeviceStatisticalInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// The login check runs after parameter validation, so bad arguments are reported as a
		// parameter error even when the session is logged out.
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetDeviceStatisticalInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new GetStatisticalInfoRequest(requestId, deviceIds));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					// The body is parsed only when a handler exists. With no handler, the request
					// still goes out but the reply is dropped.
					if (handler != null) {
						List<GetStatisticalInfoResponse> response =
								data.getBodyAsList(GetStatisticalInfoResponse.class);
						List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
						for (GetStatisticalInfoResponse i : response) {
							StatisticalInfo info = new StatisticalInfo();
							info.setDeviceId(i.device_id);
							info.setCenterDeviceId(i.center_device_id);
							info.setAbnormalMsg(i.abnormal_msg);
							// The response field locking_num is stored as the no-response count.
							info.setNoResponseNum(i.locking_num);
							info.setUnlockingNum(i.unlocking_num);
							info.setRefuseNum(i.refuse_num);
							list.add(info);
						}
						handler.onSuccess(new GetDeviceStatisticalInfoResult(
								requestId, list, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new GetDeviceStatisticalInfoResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetDeviceStatisticalInfoResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	/**
	 * This is a blocking call on the calling thread. It always sends requestId 0 and does not
	 * check the id list or the login state, so a null or empty list still goes to the server.
	 */
	public GetDeviceStatisticalInfoResult getDeviceStatisticalInfo(List<String> deviceIds) {
		Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new GetStatisticalInfoRequest(0, deviceIds));
		request.setHttpBody(jsonBody);

		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		Response res = client.execute(request);
		if (res != null && res.isSuccess()){
			BaseResponse result = res.getObject(BaseResponse.class);
			if (result.code == 0) {
				List<GetStatisticalInfoResponse> response = result.getBodyAsList(GetStatisticalInfoResponse.class);
				// A null body list is reported as code -1 rather than as an empty success. The
				// exception passed here comes from a response that reported success.
				if (response == null){
					return new GetDeviceStatisticalInfoResult(0, -1, res.getException());
				}
				List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
				for (GetStatisticalInfoResponse i : response) {
					StatisticalInfo info = new StatisticalInfo();
					info.setDeviceId(i.device_id);
					info.setCenterDeviceId(i.center_device_id);
					info.setAbnormalMsg(i.abnormal_msg);
					info.setNoResponseNum(i.locking_num);
					info.setUnlockingNum(i.unlocking_num);
					info.setRefuseNum(i.refuse_num);
					list.add(info);
				}
				return new GetDeviceStatisticalInfoResult(0, list, result.count);
			} else {
				catchSessionErrorState(result.code);
				return new GetDeviceStatisticalInfoResult(0, result.code, null);
			}
		}
		// This covers a null response as well as a failed one. When the client returned nothing,
		// the result carries code -1 with a null exception.
		return new GetDeviceStatisticalInfoResult(0, -1, res != null ? res.getException() : null);
	}

	public boolean getCentralSubDeviceList(final int requestId, List<String> deviceIds,
			final int page, final int pageSize, final PlatformResultHandler handler) {
		// Pages count from 1, and both page and pageSize must be at least 1. Zero or negative
		// values fail before any request is built.
		if (deviceIds == null || deviceIds.isEmpty() || page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetCentralSubDeviceListResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetCentralSubDeviceListResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SensorDeviceListRequest(
				requestId, deviceIds, page, pageSize));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						List<SensorDeviceListResponse> response =
								data.getBodyAsList(SensorDeviceListResponse.class);
						List<CentralSubDeviceInfo> list = new ArrayList<CentralSubDeviceInfo>();
						for (SensorDeviceListResponse dev : response) {
							CentralSubDeviceInfo info = new CentralSubDeviceInfo();
							info.setDeviceId(dev.device_id);
							info.setCenterDeviceId(dev.center_device_id);
							info.setDeviceName(dev.device_name);
							info.setWorkState(WorkState.getWorkState(dev.state));
							list.add(info);
						}
						handler.onSuccess(new GetCentralSubDeviceListResult(
								requestId, list, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new GetCentralSubDeviceListResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetCentralSubDeviceListResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean getCentralSubDeviceList(final int requestId, String deviceId,
			final int page, final int pageSize, final PlatformResultHandler handler) {
		List<String> list = null;
		// A null or empty id leaves the list null, so the list overload reports a parameter error
		// instead of sending a request.
		if (!TextUtils.isEmpty(deviceId)) {
			list = new ArrayList<String>();
			list.add(deviceId);
		}
		return getCentralSubDeviceList(requestId, list, page, pageSize, handler);
	}

	public GetCentralSubDeviceListResult getCentralSubDeviceList(List<String> deviceIds,
			int page, int pageSize) {
		// The synchronous variant checks its parameters but never checks login state, so it sends
		// the request even when the session is not logged in.
		if (deviceIds == null || deviceIds.size() == 0 || page < 1 || pageSize < 1) {
			return new GetCentralSubDeviceListResult(0, -1,
					new HttpClientException(HttpClientException.ClientException.ParameterException));
		}

		Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SensorDeviceListRequest(
				0, deviceIds, page, pageSize));
		request.setHttpBody(jsonBody);

		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		Response res = client.execute(request);
		// Unlike the other synchronous call, res is used here without a null check.
		if (res.isSuccess()) {
			BaseResponse result = res.getObject(BaseResponse.class);
			if (result.code == 0) {
				List<SensorDeviceListResponse> response =
						result.getBodyAsList(SensorDeviceListResponse.class);
				List<CentralSubDeviceInfo> list = new ArrayList<CentralSubDeviceInfo>();
				for (SensorDeviceListResponse dev : response) {
					CentralSubDeviceInfo info = new CentralSubDeviceInfo();
					info.setDeviceId(dev.device_id);
					info.setCenterDeviceId(dev.center_device_id);
					info.setDeviceName(dev.device_name);
					info.setWorkState(WorkState.getWorkState(dev.state));
					list.add(info);
				}
				return new GetCentralSubDeviceListResult(0, list, result.count);
			} else {
				catchSessionErrorState(result.code);
				return new GetCentralSubDeviceListResult(0, result.code, null);
			}
		}
		return new GetCentralSubDeviceListResult(0, -1, res.getException());
	}

	public boolean getHomeLifeDeviceInfo(final int requestId, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetHomeLifeDeviceInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetHomeLifeDeviceInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new HomeLifeDeviceStatetRequest(requestId, deviceIds));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						List<HomeLifeDeviceStateResponse> response =
								data.getBodyAsList(HomeLifeDeviceStateResponse.class);
						List<DeviceHomeLifeInfo> list = new ArrayList<DeviceHomeLifeInfo>();
						for (HomeLifeDeviceStateResponse state : response) {
							DeviceHomeLifeInfo info = new DeviceHomeLifeInfo();
							info.setDeviceId(state.device_id);
							info.setCenterDeviceId(state.center_device_id);
							info.setOnlineType(OnlineType.getOnlineType(state.status));
							// An offline device overrides whatever work_status the server sent, so
							// callers never see a working state for a device that is not online.
							if (info.getOnlineType() == OnlineType.OFFLINE) {
								// 若设备已离线，则工作状态设置为离线
								info.setWorkStatus(WorkState.OFFLINE);
							} else {
								info.setWorkStatus(WorkState.getWorkState(state.work_status));
							}
							info.setLinkQualit(state.link_status);
							info.setDeviceStatus(state.device_status);
							// Only has_battery == 1 means the device has a battery. Any other
							// value, including 2, is treated as no battery.
							info.setHasBattery(state.has_battery == 1);
							info.setPowerSupply(PowerSupply.getPowerSupply(state.battery_flag));
							info.setBatteryElectricity(state.capacity);
							// on_time is scaled by 1000 into a long, so the rest time is stored in
							// milliseconds if on_time is in seconds; for example on_time 90 gives
							// 90000. The literal 1000l makes the multiplication run in long
							// arithmetic, so large values do not overflow int.
							info.setBatteryRestTime(state.on_time * 1000l);
							info.setBatteryCapacity(state.battery_capacity);
							/* 环境传感器字段 */
							info.setHumidityAbsolute(state.abs_humidity);
							info.setHumidityRelative(state.pha_humidity);
							info.setAirQuality(state.air_quality);
							info.setPm10(state.pm10);
							info.setPm2_5(state.pm25);
							info.setNo2(state.no2);
							info.setSo2(state.so2);
							info.setO3(state.o3);
							info.setCo(state.co);
							// 智能插座开关状态与实时功率字段
							info.setSwitchState(SwitchState.getSwitchState(state.switch_status));
							info.setSwitchCurrentPower(state.power);
							/* 彩灯相关字段 */
							info.setLightBrightness(state.brightness);
							info.setLightColorRed(state.color_r);
							info.setLightColorGreen(state.color_g);
							info.setLightColorBlue(state.color_b);
							list.add(info);
						}
						handler.onSuccess(new GetHomeLifeDeviceInfoResult(requestId, list));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new GetHomeLifeDeviceInfoResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetHomeLifeDeviceInfoResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean getSensorAddState(final int requestId, List<String> sensorIds,
			final PlatformResultHandler handler) {
		if (sensorIds == null || sensorIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetSensorAddStateResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetSensorAddStateResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SensorCheckIsAddedRequest(requestId, sensorIds));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExecutor = HttpAsyncExecutor.newInstance();
		asyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						List<SensorCheckIsAddedRespones> response =
								data.getBodyAsList(SensorCheckIsAddedRespones.class);
						List<SensorAddState> list = new ArrayList<SensorAddState>();
						// One SensorAddState is built per returned entry, in server order. The
						// data.count value is passed on separately from the list size.
						for (SensorCheckIsAddedRespones entity : response) {

							SensorAddState addState = new SensorAddState();
							addState.setDeviceId(entity.device_id);
							// is_added and state are mapped through AddType and
							// SensorIdLegitimacy, and each entry keeps the center device id and
							// owner name the server reported for it.
							addState.setAddType(AddType.getAddType(entity.is_added));
							addState.setCenterDeviceId(entity.center_device_id);
							addState.setOwnerName(entity.owner_name);
							addState.seteSensorIdLegitimacy(
									SensorIdLegitimacy.getSensorIdLegitimacy(entity.state));
							list.add(addState);
						}
						handler.onSuccess(new GetSensorAddStateResult(
								requestId, list, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorAddStateResult(requestId), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetSensorAddStateResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean reportDoorBellAction(final int requestId, String pushId,
			DoorbellAction action, final PlatformResultHandler handler) {
		// An empty push id or a null action is rejected. The request also sends the static userId
		// of the session, which is read here without any check.
		if (TextUtils.isEmpty(pushId) || action == null) {
			if (handler != null) {
				handler.onOtherFailure(
						new ReportDoorBellActionResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new ReportDoorBellActionResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		// The action is sent as its numeric value from getNum, not by name.
		JsonBody jsonBody = new JsonBody(new ReportDoorBellStateRequest(
				requestId, pushId, userId, action.getNum()));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						handler.onSuccess(new ReportDoorBellActionResult(requestId));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new ReportDoorBellActionResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new ReportDoorBellActionResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}
}
