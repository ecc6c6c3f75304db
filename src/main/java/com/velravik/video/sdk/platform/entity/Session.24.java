package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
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
import com.velravik.video.sdk.platform.constant.DeleteMessageType;
import com.velravik.video.sdk.platform.constant.HandleShareType;
import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.PushStatus;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeleteSystemMsgRequest;
import com.velravik.video.sdk.platform.request.GetAppManualUrlRequest;
import com.velravik.video.sdk.platform.request.GetMsgPushStatusRequest;
import com.velravik.video.sdk.platform.request.GetSysMsgAbstractV2Request;
import com.velravik.video.sdk.platform.request.GetSysMsgListV2Request;
import com.velravik.video.sdk.platform.request.GetUnHandledSharesRequest;
import com.velravik.video.sdk.platform.request.HandleUserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.SetLocationRequest;
import com.velravik.video.sdk.platform.request.SetMsgPushStatusRequest;
import com.velravik.video.sdk.platform.request.SetSysMsgReadV2Request;
import com.velravik.video.sdk.platform.response.DeleteSystemMsgResponse;
import com.velravik.video.sdk.platform.response.GetAppManualUrlResponse;
import com.velravik.video.sdk.platform.response.GetMsgPushStatusResponse;
import com.velravik.video.sdk.platform.response.GetSysMsgAbstractV2Response;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.velravik.video.sdk.platform.response.GetUnHandledSharesResponse;
import com.velravik.video.sdk.platform.result.DeleteSystemMsgResult;
import com.velravik.video.sdk.platform.result.GetAppManualUrlResult;
import com.velravik.video.sdk.platform.result.GetMsgPushStatusResult;
import com.velravik.video.sdk.platform.result.GetSysMsgAbstractV2Result;
import com.velravik.video.sdk.platform.result.GetSysMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetUnHandleSharesResult;
import com.velravik.video.sdk.platform.result.HandleUserDeviceShareResult;
import com.velravik.video.sdk.platform.result.SetLocationResult;
import com.velravik.video.sdk.platform.result.SetMsgPushStatusResult;
import com.velravik.video.sdk.platform.result.SetSysMsgReadV2Result;
import java.util.ArrayList;
import java.util.List;

/**
 * 平台会话层
 */
public class Session {

	/**
	 * 当前平台命令URL
	 */
	static String SERVER = Session.SERVER_PATH;

	/**
	 * 获取app说明书URL
	 *
	 * @param requestId
	 *            请求ID
	 * @param appType
	 *            app的类型
	 * @param appVersion
	 *            app的版本号
	 * @param handler
	 *            事件监听
	 * @return true，执行命令； false，不执行命令。
	 */
	public boolean getAppManualUrl(final int requestId, AppType appType, String appVersion,
			final PlatformResultHandler handler) {

		// An invalid argument fails synchronously. The handler is told before this method returns,
		// and no request is sent.
		if (TextUtils.isEmpty(appVersion) || appType == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetAppManualUrlResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new GetAppManualUrlRequest(requestId, appType, appVersion)));
		// This method builds its client from the app context with the Apache client, while every
		// other method here uses the default executor from HttpAsyncExecutor.newInstance().
		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);

		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (handler != null) {
					if (data.code == 0) {
						List<GetAppManualUrlResponse> resps = data.getBodyAsList(GetAppManualUrlResponse.class);
						if (resps != null && resps.size() > 0) {
							GetAppManualUrlResponse r = resps.get(0);
							handler.onSuccess(new GetAppManualUrlResult(requestId, r.url));
						} else {
							// When the call succeeds but the body holds no entry, the caller still
							// gets onSuccess, with an empty URL rather than a failure. Callers
							// must test for an empty string, not for null.
							handler.onSuccess(new GetAppManualUrlResult(requestId, ""));
						}
					} else {
						// A nonzero code means the server answered but refused the command. The
						// raw code goes to the caller, and there is no session check on this path,
						// unlike the logged-in commands below.
						handler.onCommandExecFailure(new GetAppManualUrlResult(requestId), data.code);
					}

				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				// Transport failures are not reported directly. The request, a fresh result and
				// this same callback go to handlePortsUnreachException, so the callback object
				// must remain usable after onFailure.
				handlePortsUnreachException(req, new GetAppManualUrlResult(requestId), handler, this, exp);
			}
		});
		// A true return only means the request was queued. The outcome arrives later through the
		// handler, or not at all if the handler is null.
		return true;
	}

	/**
	 * 处理设备分享。
	 */
	public boolean handleUserDeviceShare(final int request_id, String device_id, String msg_id, HandleShareType type,
			final PlatformResultHandler handle) {

		// 参数判断
		if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(msg_id) || type == null) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// 会话检测
		if (!isSessionLogin()) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		// The share type goes to the server as its number from getNum(), not as the enum.
		request.setHttpBody(new JsonBody(new HandleUserDeviceShareRequest(request_id, device_id, type.getNum(), msg_id)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handle != null) {
					if (data.code == 0) {
						handle.onSuccess(new HandleUserDeviceShareResult(request_id));
					} else {
						// catchSessionErrorState runs before the caller's failure callback. Any
						// session state it updates is in place by the time the caller reacts to
						// the code.
						catchSessionErrorState(data.code);
						handle.onCommandExecFailure(new HandleUserDeviceShareResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new HandleUserDeviceShareResult(request_id), handle, this, exp);
			}
		});
		return true;
	}

	/**
	 * 获取未处理的分享消息列表。
	 */
	public boolean getUnHandleShares(final int request_id, int page, int page_size, final PlatformResultHandler handle) {

		// 参数判断
		if (page < 1 || page_size < 1) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// 会话检测
		if (!isSessionLogin()) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetUnHandledSharesRequest(request_id, page, page_size)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handle != null) {
					if (data.code == 0) {
						List<GetUnHandledSharesResponse> responses = data.getBodyAsList(GetUnHandledSharesResponse.class);
						// data.count is passed along with the page of items, so the caller can
						// work out how many pages remain. For example, a count of 45 with a
						// page_size of 20 gives 3 pages.
						handle.onSuccess(new GetUnHandleSharesResult(request_id, responses, data.count));
					} else {
						catchSessionErrorState(data.code);
						handle.onCommandExecFailure(new GetUnHandleSharesResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetUnHandleSharesResult(request_id), handle, this, exp);
			}
		});
		return true;
	}

	/**
	 * end_time and total_num are sent unchecked. Only the login state is verified before the
	 * request goes out.
	 */
	public boolean getSysMsgListV2(final int request_id, long end_time, int total_num, final PlatformResultHandler handle) {

		// 会话检测
		if (!isSessionLogin()) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetSysMsgListV2Request(request_id, end_time, total_num)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handle != null) {
					if (data.code == 0) {
						List<GetSysMsgListV2Response> sysMsgListV2Response = data.getBodyAsList(GetSysMsgListV2Response.class);
						List<SystemMsgNew> systemMsgNewList = new ArrayList<>();
						// The result list is built fresh for each response. If no message passes
						// the filter, the caller gets onSuccess with an empty list, not a failure.
						for(GetSysMsgListV2Response sysresponse : sysMsgListV2Response){
							// 只保留分享类消息
							if (sysresponse.msg_type == 1) {
								SystemMsgNew systemMsg = new SystemMsgNew();
								systemMsg.setCreate_time(sysresponse.create_time);
								// Only an is_read of exactly 1 counts as read; any other value is
								// mapped to unread.
								systemMsg.setIs_read(sysresponse.is_read==1?true:false);
								systemMsg.setMsg_body(sysresponse.msg_body);
								systemMsg.setMsg_id(sysresponse.msg_id);
								// msg_type and status arrive as raw numbers and are converted to
								// enums here, so the result carries SysMsgType and MsgStatus
								// values.
								systemMsg.setMsg_type(com.velravik.video.sdk.platform.constant.SysMsgType.geSysMsgType(sysresponse.msg_type));
								systemMsg.setMsgStatus(MsgStatus.getMsgStatus(sysresponse.status));
								systemMsgNewList.add(systemMsg);
							}
						}
						handle.onSuccess(new GetSysMsgListV2Result(request_id, systemMsgNewList));
					} else {
						handle.onCommandExecFailure(new GetSysMsgListV2Result(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetUnHandleSharesResult(request_id), handle, this, exp);
			}
		});
		return true;
	}



	public boolean getSysMsgAbstractV2(final int request_id, int page, int page_size, final PlatformResultHandler handler) {

		// 参数判断
		if (page < 1 || page_size < 1) {
			if (handler != null) {
				handler.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// 会话检测
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetSysMsgAbstractV2Request(request_id, page, page_size)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						// The abstract is a single object read with getBody, not a list as in the
						// other query methods.
						GetSysMsgAbstractV2Response response = data.getBody(GetSysMsgAbstractV2Response.class);
						if (response == null || response.getLast_msg() == null) {
							return;
						}
						if (response.getLast_msg().msg_type == com.velravik.video.sdk.platform.constant.SysMsgType.SHARE) {
							handler.onSuccess(new GetSysMsgAbstractV2Result(request_id, response.getUnread_count(), response.getLast_msg()));
						}

						
					} else {
						handler.onCommandExecFailure(new GetSysMsgAbstractV2Result(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetSysMsgAbstractV2Result(request_id), handler, this, exp);
			}
		});

		return true;
	}

	/**
	 * Unlike the other message commands, marking a message as read does not check the login state
	 * first. Only an empty msg_id is refused locally.
	 */
	public boolean setSysMsgReadV2(final int request_id, String msg_id, final PlatformResultHandler handler) {
		// 参数判断

		if(TextUtils.isEmpty(msg_id)){
			if (handler != null) {
				handler.onOtherFailure(new SetSysMsgReadV2Result(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}



		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetSysMsgReadV2Request(request_id, msg_id)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						handler.onSuccess(new SetSysMsgReadV2Result(request_id));
					} else {
						// The session error check runs here too, even though no login check
						// precedes this request.
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new SetSysMsgReadV2Result(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new SetSysMsgReadV2Result(request_id), handler, this, exp);
			}
		});
		return true;
	}

	/**
	 *  上传位置
	 *
	 * @param request_id  请求id
	 * @param locationType 位置类型
	 * @param guid 物理身份
	 * @param location 地理位置坐标
	 * @param handler 事件监听
	 * @return
	 */
	public boolean setLocation(final int request_id, LocationType locationType, String guid, Location location, final PlatformResultHandler handler) {

		// setLocation sends its arguments as given, with no local validation and no login check,
		// so any rejection comes from the server as a nonzero code.
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetLocationRequest(request_id, locationType, guid, location)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						handler.onSuccess(new SetLocationResult(request_id));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new SetLocationResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new SetLocationResult(request_id), handler, this, exp);
			}
		});
		return true;
	}


	public boolean deleteSystemMsg(final int request_id, String msgId, DeleteMessageType type, final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);
		// type.getType() is called while the request is being built. A null type therefore throws
		// on the caller's thread before anything is sent, and the handler is never called.
		request.setHttpBody(new JsonBody(new DeleteSystemMsgRequest(request_id, msgId, type.getType())));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						DeleteSystemMsgResponse response = data.getBody(DeleteSystemMsgResponse.class);
						// The response's total is handed to the caller along with the delete
						// result.
						handler.onSuccess(new DeleteSystemMsgResult(request_id, response.total));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new DeleteSystemMsgResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new DeleteSystemMsgResult(request_id), handler, this, exp);
			}
		});
		return true;
	}


	public boolean getMsgPushStatus(final int request_id, final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetMsgPushStatusRequest(request_id)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						GetMsgPushStatusResponse response = data.getBody(GetMsgPushStatusResponse.class);

						// The numeric status from the server is converted to a PushStatus through
						// PushStatus.getPushStatus before the caller sees it.
						handler.onSuccess(new GetMsgPushStatusResult(request_id, PushStatus.getPushStatus(response.status)));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new GetMsgPushStatusResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetMsgPushStatusResult(request_id), handler, this, exp);
			}
		});
		return true;
	}


	public boolean setMsgPushStatus(final int request_id, PushStatus status, final PlatformResultHandler handler) {

		final Request request = new Request(SERVER);
		// The PushStatus enum is given to the request object as is, and the caller's value is sent
		// without any local check.
		request.setHttpBody(new JsonBody(new SetMsgPushStatusRequest(request_id, status)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						handler.onSuccess(new SetMsgPushStatusResult(request_id));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new SetMsgPushStatusResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new SetMsgPushStatusResult(request_id), handler, this, exp);
			}
		});
		return true;
	}
}
