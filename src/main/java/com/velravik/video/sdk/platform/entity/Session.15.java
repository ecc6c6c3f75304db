package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.FamilyConfirmMemberRequest;
import com.velravik.video.sdk.platform.request.GetPosInfoRequest;
import com.velravik.video.sdk.platform.request.QuiteFamilyRequest;
import com.velravik.video.sdk.platform.request.SearchFamilyRequest;
import com.velravik.video.sdk.platform.request.SetSuspendLevelRequest;
import com.velravik.video.sdk.platform.request.UserInfosRequest;
import com.velravik.video.sdk.platform.response.GetPosInfoResponse;
import com.velravik.video.sdk.platform.response.SearchFamilyResponse;
import com.velravik.video.sdk.platform.response.UserInfosResponse;
import com.velravik.video.sdk.platform.result.ConfirmFamilyMemberResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetUserInfosResult;
import com.velravik.video.sdk.platform.result.QuiteFamilyResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;
import com.velravik.video.sdk.platform.result.SetSuspendLevelResult;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session{

	static String			SERVER_SUFFIX			= "/apiv3/user";
	static String			V4_DEVICE_SERVER_SUFFIX	= "/v4/user/device";
	static String			V4_DEVICE_SERVER		= "https://cms-server.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
	static String			V4_HOME_SERVER_SUFFIX	= "/v4/user/home";
	static String			V4_HOME_SERVER			= "https://cms-server.example:" + ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
	static String			V4_REG_SERVER			= "https://cms-server.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
	static String			V4_MSG_SERVER			= "https://cms-server.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
	static String			V4_CMD_SERVER			= "https://cms-server.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";
	/**
	 * Mutable on purpose: port rotation rewrites this and the V4 URLs in place, so requests built
	 * after a switch use the new port.
	 */
	static String			SERVER					= Session.SERVER_PATH;

	private SessionState			sessionState;

	/**
	 * Returns false and reports onOtherFailure synchronously when userId is empty or the session
	 * is not online; true only means the request was queued, and the outcome arrives later through
	 * the handler.
	 */
	public boolean confirmFamilyMember(int requestId, int familyId, String userId, ConfirmAction confirmAction, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userId)) {
			if (handler != null) {
				ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyConfirmMemberRequest(requestId, familyId, userId, confirmAction)));
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					if (handler != null) {
						ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
						handler.onSuccess(result);
					}
				} else {
					// Non-zero server codes are passed to catchSessionErrorState first so session
					// state can react before the handler sees the failure.
					catchSessionErrorState(response.code);
					if (handler != null) {
						ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	public boolean quiteFamily(int requestId, int familyId, final PlatformResultHandler handler) {
		if (!isSessionLogin()) {
			if (handler != null) {
				QuiteFamilyResult result = new QuiteFamilyResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new QuiteFamilyRequest(requestId, familyId)));
		HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance();
		httpAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					if (handler != null) {
						QuiteFamilyResult result = new QuiteFamilyResult(requestId);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						QuiteFamilyResult result = new QuiteFamilyResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				QuiteFamilyResult result = new QuiteFamilyResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	public boolean searchFamily(int requestId, int familyId, final PlatformResultHandler handler) {
		if (!isSessionLogin()) {
			if (handler != null) {
				SearchFamilyResult result = new SearchFamilyResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SearchFamilyRequest(requestId, familyId)));
		HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance();
		httpAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					// A zero code with an empty body yields an empty family list, not a failure.
					List<SearchFamilyResponse> responseList = response.getBodyAsList(SearchFamilyResponse.class);
					ArrayList<FamilyInfo> familyInfoList = new ArrayList<>(); // family infos
					for (SearchFamilyResponse family : responseList) {
						FamilyInfo familyInfo = new FamilyInfo(family.family_id, family.name);
						familyInfo.setCreateTime(family.create_time);
						familyInfo.setCreateUserAccount(family.creater_user_name);
						familyInfo.setCreateUserId(family.creater_uid);
						familyInfo.setCreateUserPhoneCode(family.creater_phone_code);
						familyInfo.setCreateUserLikeName(family.creater_like_name);
						familyInfoList.add(familyInfo);
					}

					if (handler != null) {
						SearchFamilyResult result = new SearchFamilyResult(requestId, familyInfoList, response.count);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						SearchFamilyResult result = new SearchFamilyResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				SearchFamilyResult result = new SearchFamilyResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	/**
	 * Static and without a login check, so it can run with no online session; it also skips
	 * catchSessionErrorState on server errors.
	 */
	public static boolean getUserInfos(int requestId, List<String> userAccList, List<String> userIdList, final PlatformResultHandler handler) {
		// Only rejected when both lists are null; one null list is sent as is.
		if (userAccList == null && userIdList == null) {
			if (handler != null) {
				GetUserInfosResult result = new GetUserInfosResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserInfosRequest(requestId, userAccList, userIdList)));
		HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance();
		httpAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					List<UserInfosResponse> responseList = response.getBodyAsList(UserInfosResponse.class);
					ArrayList<UserInfo> resultUserInfos = new ArrayList<>();
					for (UserInfosResponse resp : responseList) {
						UserInfo user = new UserInfo(resp.user_name, resp.like_name, resp.sign_text, resp.photo_url, resp.user_guid);
						resultUserInfos.add(user);
					}
					if (handler != null) {
						GetUserInfosResult result = new GetUserInfosResult(requestId, resultUserInfos);
						handler.onSuccess(result);
					}
				} else {
					if (handler != null) {
						GetUserInfosResult result = new GetUserInfosResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				GetUserInfosResult result = new GetUserInfosResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}

		});
		return true;
	}

	/**
	 * Set device's suspend level
	 */
	public boolean setSuspendLevel(int requestId, String cid, SuspendLevel suspendLevel, final PlatformResultHandler handler) {
		// Parameters are checked before login state, so a bad argument is reported as
		// ParameterException even when offline.
		if (TextUtils.isEmpty(cid) || suspendLevel == null) {
			if (handler != null) {
				SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (handler != null) {
				SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetSuspendLevelRequest(requestId, cid, suspendLevel)));
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					if (handler != null) {
						SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	/**
	 * Get position information for the given location list
	 */
	public boolean getLocation(int requestId, AddressType addressType, List<LocationBaseInfo> locationBaseInfos, final PlatformResultHandler handler) {
		// Only null is rejected; an empty list is still sent to the server.
		if (locationBaseInfos == null) {
			if (handler != null) {
				GetLocationResult result = new GetLocationResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (handler != null) {
				GetLocationResult result = new GetLocationResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetPosInfoRequest(requestId, addressType, locationBaseInfos)));
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					List<GetPosInfoResponse> responseList = response.getBodyAsList(GetPosInfoResponse.class);
					List<LocationBaseInfo> locationList = new ArrayList<>();
					for (GetPosInfoResponse resp : responseList) {
						LocationBaseInfo info = new LocationBaseInfo(resp.location, resp.ipaddr, resp.address);
						locationList.add(info);
					}
					if (handler != null){
						GetLocationResult result = new GetLocationResult(requestId, locationList);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						GetLocationResult result = new GetLocationResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				GetLocationResult result = new GetLocationResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});

		return true;
	}

	public String getServerPath() {
		return SERVER;
	}

	/**
	 * Shared failure path for every request in this class: either retries on another CMS port or
	 * reports onOtherFailure to the handler.
	 */
	static void handlePortsUnreachException(Request req, PlatformResult baseResult, PlatformResultHandler curPlatResHandler, HttpModelHandler httpModelHandler, HttpException e) {
		// The V2 path probes ports on a new thread and resends only if a port answers, so this
		// method returns before the handler is told anything in that case.
		if (ServerPorts.isPortsUnreachV2) {
			handlePortsUnreachExceptionV2(req, baseResult, curPlatResHandler, httpModelHandler, e);
		} else {
			// V1 returns true only when it has already resent the request; false means no retry
			// happened and the caller's handler must get the failure here.
			if (!handlePortsUnreachExceptionV1(req, httpModelHandler, e)) {//不需要重试就跑错误回调
				if (curPlatResHandler != null) {
					curPlatResHandler.onOtherFailure(baseResult, e);
				}
			} else {
				return;
			}
		}
	}

	private static void handlePortsUnreachExceptionV2(Request req, PlatformResult baseResult, PlatformResultHandler curPlatResHandler, HttpModelHandler curHttpModelHandler, HttpException e) {
		//test port available机制
		DanaLog.e("TEST_PORT", "handlePort start");
		try {
			// Only requests aimed at one of the CMS endpoints get port probing; any other URL, or
			// a missing exception, fails straight to the handler.
			if (e == null || !(req.getUrl().equals(SERVER) || req.getUrl().equals(V4_HOME_SERVER) || req.getUrl().equals(V4_DEVICE_SERVER) || req.getUrl().equals(V4_MSG_SERVER) || req.getUrl().equals(V4_REG_SERVER) || req.getUrl().equals(V4_CMD_SERVER))) {
				if (curPlatResHandler != null) {
					DanaLog.e("TEST_PORT", "onFailure  1");
					curPlatResHandler.onOtherFailure(baseResult, e);
				}
			} else {
				DanaLog.e("TEST_PORT", "handlePort start one");
				HttpException.ExceptionType type = e.getType();
				if (type == HttpException.ExceptionType.net) {
					HttpNetException ne = (HttpNetException) e;
					// Only an unreachable-host network error triggers probing; timeouts and other
					// net errors are reported directly.
					if (ne.getExceptionType() == HttpNetException.NetException.UnReachable) {
						DanaLog.e("TEST_PORT", "handlePort thread start");
						// The probe runs on a new thread so port checks do not block the HTTP
						// callback thread.
						new Thread(new CheckPortRunnable(req, baseResult, curPlatResHandler, e, new CerPortAvailCallBack() {
							@Override
							public void portAvail() {
								DanaLog.e("TEST_PORT", "portAvail");
								VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
								HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
								asyncExcutor.execute(req, curHttpModelHandler);
							}
						})).start();
					} else {
						//其他异常直接返回错误
						DanaLog.e("TEST_PORT", "onFailure  3");
						DanaLog.e("TEST_PORT", "handlePort last......");
						if (curPlatResHandler != null) {
							curPlatResHandler.onOtherFailure(baseResult, e);
						}
					}
				} else {
					//其他异常直接返回错误
					DanaLog.e("TEST_PORT", "onFailure  3");
					DanaLog.e("TEST_PORT", "handlePort last......");
					if (curPlatResHandler != null) {
						curPlatResHandler.onOtherFailure(baseResult, e);
					}
				}
			}
		} catch (HttpClientException e2) {
			DanaLog.e("TEST_PORT", "onFailure  2");
			if (curPlatResHandler != null) {
				curPlatResHandler.onOtherFailure(baseResult, e);
			}
		}
	}

	@Deprecated
	private synchronized static boolean handlePortsUnreachExceptionV1(Request req, HttpModelHandler curHttpModelHandler, HttpException e) {
		if (e != null) {
			HttpException.ExceptionType type = e.getType();
			if (type == HttpException.ExceptionType.net) {
				HttpNetException ne = (HttpNetException) e;
				if (ne.getExceptionType() == HttpNetException.NetException.UnReachable) {//如果是服务器无法连接的异常,其他异常不处理，直接走抛给外部的套.
					try {
						if (req.getUrl().equals(SERVER) || req.getUrl().equals(V4_HOME_SERVER) || req.getUrl().equals(V4_DEVICE_SERVER) || req.getUrl().equals(V4_MSG_SERVER) || req.getUrl().equals(V4_REG_SERVER) || req.getUrl().equals(V4_CMD_SERVER)) {
							//是sever的才进行切换...
							List<String> serverPorts = Arrays.asList(ServerPorts.CMS_SERVER_PORTS_ARRAY);
							// If the current port is not in CMS_SERVER_PORTS_ARRAY, indexOf gives
							// -1 and the next index is 0, so the first listed port is used.
							int curPortIndex = serverPorts.indexOf(ServerPorts.CMS_SERVER_PORT);
							if (curPortIndex < serverPorts.size() - 1) {
								// Every endpoint string is rewritten by swapping ":<current
								// port>/" for ":<next port>/", which only matches if each URL
								// still carries the current CMS_SERVER_PORT; the port field must
								// therefore be updated last, after all six strings.
								SERVER = SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_HOME_SERVER = V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_MSG_SERVER = V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_REG_SERVER = V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_CMD_SERVER = V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								ServerPorts.CMS_SERVER_PORT = serverPorts.get(curPortIndex + 1);
							} else {
								// After the last port in the list the rotation wraps to the first,
								// e.g. with three ports index 2 moves to index 0.
								SERVER = SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_HOME_SERVER = V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_MSG_SERVER = V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_REG_SERVER = V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_CMD_SERVER = V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								ServerPorts.CMS_SERVER_PORT = serverPorts.get(0);
							}
						}

						// The request URL is re-pointed by matching its path suffix, so a request
						// whose URL matches none of these suffixes is resent to its old URL
						// unchanged.
						if (req.getUrl().contains(SERVER_SUFFIX)) {
							req.setUrl(SERVER);
						} else if (req.getUrl().contains(V4_HOME_SERVER_SUFFIX)) {
							req.setUrl(V4_HOME_SERVER);
						} else if (req.getUrl().contains(V4_DEVICE_SERVER_SUFFIX)) {
							req.setUrl(V4_DEVICE_SERVER);
						} else if (req.getUrl().contains("/v4/user/msg")) {
							req.setUrl(V4_MSG_SERVER);
						} else if (req.getUrl().contains("/v4/user/reg")) {
							req.setUrl(V4_REG_SERVER);
						} else if (req.getUrl().contains("/v4/iot_user_device")) {
							req.setUrl(V4_CMD_SERVER);
						}

					} catch (HttpClientException e1) {
					}

					//如果顺利执行完，就重试
					//当前需要继续重试的请求次数
					req.setMaxReSendTimes(ServerPorts.CMS_SERVER_PORTS_ARRAY.length);
					int alreadyReSendTimes = req.getReSendTimes();
					if (alreadyReSendTimes < req.getMaxReSendTimes()) {
						// The counter is stored on the request itself, so it survives across
						// resends of the same Request object and is what stops endless retrying.
						req.setReSendTimes(++alreadyReSendTimes);
						VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
						HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
						// Resending with the original HttpModelHandler means a later failure
						// re-enters onFailure and this method again, forming the retry loop.
						asyncExcutor.execute(req, curHttpModelHandler);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The session counts as logged in only in the ONLINE state; every other state, including null,
	 * makes instance requests fail with LoginStatusError.
	 */
	public boolean isSessionLogin() {
		return sessionState == SessionState.ONLINE;
	}

}
