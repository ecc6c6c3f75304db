package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.ClientOsByte;
import com.velravik.video.sdk.platform.constant.ClientOsType;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.AppUpdateCheckRequest;
import com.velravik.video.sdk.platform.request.AppVerCheckRequest;
import com.velravik.video.sdk.platform.request.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.response.AppVerCheckResponse;
import com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.GetSysPushListResponse;
import com.velravik.video.sdk.platform.result.AppUpdateCheckResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.SetDeviceAliasResult;
import com.velravik.video.sdk.platform.result.SetSystemMsgReadResult;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.video.sdk.utils.SystemUtil;
import com.velravik.video.sdk.utils.TelephonyUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SDK会话类
 */
public class Session {

	static String username;
	static String SERVER = Session.SERVER_PATH;

	/**
	 * 设置设备别名
	 * 
	 * @param requestId 请求id
	 * @param deviceId 设备id
	 * @param alias 要重设的设备别名字符串
	 * @param handler {@linkplain SetDeviceAliasResult}结果集刷新回调Handler
	 */
	public boolean setDeviceAlias(final int requestId, final String deviceId, final String alias,
			final PlatformResultHandler handler){
		
		// An empty alias is allowed, only null is rejected; the device id must be non-empty.
		if(TextUtils.isEmpty(deviceId)  || alias == null){
			if(handler != null){
				handler.onOtherFailure(new SetDeviceAliasResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			// False means nothing was sent; true only means the request was queued, and the
			// outcome arrives later through the handler.
			return false;
		}
		
		// Parameter checks run before the login check, so a bad argument is reported as
		// ParameterException even when logged out.
		if(!isSessionLogin()){
			if(handler != null){				
				handler.onOtherFailure(new SetDeviceAliasResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, deviceId, alias)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						handler.onSuccess(new SetDeviceAliasResult(requestId));
					}
				}else{
					// Any non-zero code is first checked for a session-level error, such as an
					// expired login, before the caller is told the command failed.
					catchSessionErrorState(data.code);
					if(handler!=null){
						handler.onCommandExecFailure(new SetDeviceAliasResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				// The same request, result object and this handler are passed on, so the
				// port-unreachable handling can re-run the call with this callback or report the
				// failure to the caller's handler.
				handlePortsUnreachException(request, 
						new SetDeviceAliasResult(requestId), handler, this, e);
			}
		});
		
		return true;
	}
	
	/**
	 * 告诉服务器删除该设备
	 * 
	 * @param requestId 请求id
	 * @param deviceId 设备id
	 * @param handler {@linkplain DeleteDeviceResult}结果集刷新回调Handler
	 */
	public boolean deleteDevice(final int requestId, final String deviceId, final PlatformResultHandler handler){
		//参数检查
		if(TextUtils.isEmpty(deviceId)){
			if(handler != null){
				handler.onOtherFailure(new DeleteDeviceResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		//判断Session登录状态
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new DeleteDeviceResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		// Only this call sets POST explicitly; the other requests use whatever default method
		// Request has.
		request.setMethod(HttpMethod.Post);
		request.setHttpBody(new JsonBody(new UserDeviceDelRequest(requestId, deviceId)));
		
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						handler.onSuccess(new DeleteDeviceResult(requestId));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new DeleteDeviceResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, 
						new DeleteDeviceResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 获取设备添加状态接口
	 * @param requestId 请求id
	 * @param deviceIds 设备id集合
	 * @param page  页号(从1到N)
	 * @param pageSize 每页条目数
	 * @param handler {@linkplain GetDeviceAddStateResult}结果集刷新回调Handler
	 */
	public boolean getDeviceAddState(final int requestId, final List<String> deviceIds, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		// Pages are 1-based, and a null or empty id list is rejected before any network call.
		if(deviceIds == null || deviceIds.isEmpty()|| page < 1 || pageSize < 1){
			if(handler != null){
				handler.onOtherFailure(new GetDeviceAddStateResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new GetDeviceAddStateResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new DeviceCheckIsAddedRequest(requestId, deviceIds, page, pageSize)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						// A null body list still produces an empty state list and an onSuccess
						// call, not a failure.
						List<DeviceCheckIsAddedResponse> list = data.getBodyAsList(DeviceCheckIsAddedResponse.class);
						List<DeviceAddState> stateList = new ArrayList<DeviceAddState>();
						if(list!=null){
							for (DeviceCheckIsAddedResponse r : list) {
								DeviceAddState state = new DeviceAddState();
								state.setDeviceId(r.device_id);
								state.setAddType(AddType.getAddType(r.is_added));
								// For devices the logged-in user added, the owner name is the
								// session's own username rather than the server's owner_name, so a
								// caller sees the local account name; every other add type takes
								// owner_name from the response.
								if(state.getAddType() == AddType.ADDED_BY_ME){
									state.setOwnerName(username);
									state.setOwnerLikeName(r.owner_like_name);
								}else{
									state.setOwnerName(r.owner_name);
									state.setOwnerLikeName(r.owner_like_name);
								}
								// data.count is passed with each page, which lets the caller page
								// through results, for example 45 entries with pageSize 20 span 3
								// pages.
								state.setOnlineType(OnlineType.getOnlineType(r.online));
								
								List<NetworkConfigureMethod> configList =new ArrayList<NetworkConfigureMethod>();
								if(r.sup_netset!=null){
									// Each sup_netset code is mapped one to one, so the list keeps
									// the server's order and any duplicate codes.
									for(int i=0;i<r.sup_netset.length;i++){
										configList.add(NetworkConfigureMethod.getNetworkConfigureMethod(r.sup_netset[i]));
									}
								}
								state.setSupportNetworkConfigureMethods(configList);
								
								stateList.add(state);
							}
						}
						handler.onSuccess(new GetDeviceAddStateResult(requestId, stateList, data.count));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new GetDeviceAddStateResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetDeviceAddStateResult(requestId), handler, this, e);
			}
		});
		
		return true;
	}
	
	/**
	 * 获取最新的客户端（App）版本信息
	 *
	 * @param requestId 请求id
	 * @param clientId 客户端id：唯一标识的字符串
	 * @param clientType 客户端类型
	 * @param handler {@linkplain GetClientVersionInfoResult}结果集刷新回调Handler
	 */
	public static boolean getClientVersionInfo(final int requestId, final String clientId,
			final ClientType clientType, final PlatformResultHandler handler) {
		// Only clientType is required; clientId may be null and is forwarded as is.
		if(clientType ==null){
			if(handler != null){
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		int type = clientType.getNum();
		String clientOsVersion = Build.VERSION.RELEASE;
		String clientVender = Build.MANUFACTURER;
		String clientModel = Build.MODEL;
		// The OS type is always Android for this SDK.
		int clientOsType = ClientOsType.ANDROID.getNum();
		int clientOsByte = ClientOsByte._32.getNum();
		// API level 21 and above reports the 64-bit byte type and anything lower reports 32-bit;
		// this reflects only the platform level, not the actual CPU, so a 32-bit device on API 21
		// still reports 64.
		if(Build.VERSION.SDK_INT > 20){		
			clientOsByte = ClientOsByte._64.getNum();
		}
		// Defaults sent when the package lookup below throws, so the request still goes out with
		// version "1.0.1" and code 1 instead of failing.
		String versionName = "1.0.1";
		int versionCode = 1;
		try {
			Context context = Velravik.getContext();
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Request request = new Request(SERVER);
		
		AppVerCheckRequest versionRequest=new AppVerCheckRequest(requestId, clientId, type,
				clientOsVersion, clientVender, clientModel, clientOsType, clientOsByte,
				versionName, versionCode);
		// A final alias of the request so the anonymous handler can pass the same request object
		// to handlePortsUnreachException.
		final Request httpRequest = request;
		request.setHttpBody(new JsonBody(versionRequest));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code == 0){
					if(handler != null){
						ClientUpdateInfo info = new ClientUpdateInfo();
						List<AppVerCheckResponse> list = 
								data.getBodyAsList(AppVerCheckResponse.class);
						if(list!=null && !list.isEmpty()){
							info.setVersion(list.get(0).soft_ver);
							info.setUrl(list.get(0).downurl);
							info.setFileMD5(list.get(0).file_md5);
							info.setUpdateInfo(list.get(0).update_log);
							info.setUpdateTime(list.get(0).update_time);
						}
						handler.onSuccess(new GetClientVersionInfoResult(requestId, info));
					}
				} else {
					// The version check is static and does not need a login, so a non-zero code is
					// passed straight to the handler without session error handling.
					if(handler != null){						
						handler.onCommandExecFailure(new GetClientVersionInfoResult(requestId),data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(httpRequest, 
						new GetClientVersionInfoResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 检查App更新
	 *
	 * @param requestId 请求id
	 * @param clientId 客户端id：唯一标识的字符串
	 * @param clientType 客户端类型
	 * @param channel_code 渠道号
	 * @param handler {@linkplain AppUpdateCheckResult}结果集刷新回调Handler
	 */
	public static boolean appUpdateCheck(final int requestId, final String clientId, final ClientType clientType,
			final int channel_code, final PlatformResultHandler handler) {
		if(clientType ==null){
			if(handler != null){
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		int type = clientType.getNum();
		String clientOsVersion = Build.VERSION.RELEASE;
		String clientVender = Build.MANUFACTURER;
		String clientModel = Build.MODEL;
		String clientOsByte = String.valueOf(ClientOsByte._32.getNum());
		// The same API level 21 threshold as getClientVersionInfo, but here the value is sent as a
		// string because AppUpdateCheckRequest takes clientOsByte as a String.
		if(Build.VERSION.SDK_INT > 20){		
			clientOsByte = String.valueOf(ClientOsByte._64.getNum());
		}
		// Fallbacks for the try block below: if any step throws, the remaining values keep these
		// defaults, so an empty MD5, a zero install time or an empty terminal id can reach the
		// server.
		String versionName = "1.0.1";
		int versionCode = 1;

		String currentApkMD5 = "";
		long apkInstalledTime = 0;
		String terminalId = "";
		// Order matters: terminalId is read first, so it survives a later failure in the package
		// or file lookups, while versionName and versionCode are only overwritten after sourceDir
		// has been resolved.
		try {
			Context context = Velravik.getContext();
			terminalId = TelephonyUtil.getDeviceId(context);
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			
			String oldApkPath=context.getPackageManager().
					getApplicationInfo(context.getPackageName(), 0).sourceDir;
			versionName = info.versionName;
			versionCode = info.versionCode;
			// The installed APK's MD5 and last-modified time identify the exact build on the
			// device; lastModified returns 0 when the file cannot be read.
			File oldApk = new File(oldApkPath);
			currentApkMD5 = MD5Util.calculateMD5(oldApk);
			apkInstalledTime = oldApk.lastModified();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Patch versions are sent with the check so the server can take already-applied patches
		// into account.
		int[] patch_versions = SystemUtil.getPatchVersions();
		
		Request request = new Request(SERVER);
		
		AppUpdateCheckRequest updateRequest = new AppUpdateCheckRequest(requestId, versionName,
				versionCode, clientId, type, patch_versions, channel_code,
				currentApkMD5, apkInstalledTime, terminalId, clientVender, clientModel, clientOsByte, clientOsVersion);
		JsonBody body = new JsonBody(updateRequest);
		
		request.setHttpBody(body);
		// A final alias of the request, captured by onFailure below.
		final Request httpRequest = request;
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code == 0){
					if(handler != null){
						handler.onSuccess(new AppUpdateCheckResult(requestId,data.getBody()));
					}
				} else {
					// As in getClientVersionInfo, no session error handling is done here because
					// this static check runs without a login.
					if(handler != null){
						handler.onCommandExecFailure(new AppUpdateCheckResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				Log.e("Test-Update", e.getMessage());
				handlePortsUnreachException(httpRequest,
						new AppUpdateCheckResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 查询系统消息列表接口 
	 * @param requestId 请求id
	 * @param deviceId 设备id
	 * @param page 页号(从1到N)
	 * @param pageSize 每页条目数
	 * @param handler {@linkplain GetSystemMsgListResult}结果集刷新回调Handler
	 */
	public boolean getSystemMsgList(final int requestId, final String deviceId, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		// Unlike the device-id calls, deviceId is optional here; only the paging values are
		// checked.
		if(page < 1 || pageSize < 1){
			if(handler != null){
				handler.onOtherFailure(new GetSystemMsgListResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new GetSystemMsgListResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		//deviceId为null时使用空字符串
		String deviceIdOrEmpty = deviceId == null? "" : deviceId;
		
		Request request = new Request(SERVER);
		// A null deviceId is sent as an empty string, never as a JSON null.
		request.setHttpBody(new JsonBody(new GetSysPushListRequest(requestId, deviceIdOrEmpty, page, pageSize)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						List<GetSysPushListResponse> response = data.getBodyAsList(GetSysPushListResponse.class);
						List<SystemMsg> list = new ArrayList<SystemMsg>();
						for(GetSysPushListResponse sysPush:response){
							SystemMsg msg = new SystemMsg();
							msg.setId(sysPush.id);
							msg.setDeviceId(sysPush.device_id);
							msg.setSystemMsgType(SystemMsgType.getSystemMsgType(sysPush.msg_type));
							msg.setCreateTime(sysPush.create_time);
							// Only the value 1 counts as read; any other value is treated as
							// unread.
							msg.setHasRead(sysPush.is_read == 1);
							msg.setMsgBody(sysPush.msg_body);
							list.add(msg);
						}
						handler.onSuccess(new GetSystemMsgListResult(requestId, list, data.count));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new GetSystemMsgListResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetSystemMsgListResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 设置系统消息为已读
	 * @param requestId 请求id
	 * @param msgId 要设置已读的系统消息id
	 * @param handler {@linkplain SetSystemMsgReadResult}结果集刷新回调Handler
	 */
	public boolean setSystemMsgRead(final int requestId, final int msgId, final PlatformResultHandler handler) {
		// Zero is accepted as a message id; only negative ids are rejected.
		if(msgId < 0){
			if(handler != null){
				handler.onOtherFailure(new SetSystemMsgReadResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new SetSystemMsgReadResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SysPushSetReadRequest(requestId, msgId)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						handler.onSuccess(new SetSystemMsgReadResult(requestId));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new SetSystemMsgReadResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new SetSystemMsgReadResult(requestId), handler, this, e);
			}
		});
		
		return true;
	}
	
	/**
	 * 查询设备当前的功能（设置）
	 * @param deviceIds	查询的设备id列表
	 * @param handler {@linkplain GetDeviceFeatureResult}结果集刷新回调Handler
	 */
	public boolean getDeviceFeature(final int requestId, final List<String> deviceIds, final PlatformResultHandler handler) {
		if(deviceIds == null || deviceIds.isEmpty()){
			if(handler != null){
				handler.onOtherFailure(new GetDeviceFeatureResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){				
				handler.onOtherFailure(new GetDeviceFeatureResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetDeviceFeatureRequest(requestId, deviceIds)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						List<GetDeviceFeatureResponse> response = data.getBodyAsList(GetDeviceFeatureResponse.class);
						List<DeviceFeature> list = new ArrayList<DeviceFeature>();
						for(GetDeviceFeatureResponse resFeature : response){
							DeviceFeature feature = new DeviceFeature();
							feature.setDeviceId(resFeature.device_id);
							// A HashSet is used, so repeated codes in the string collapse into a
							// single feature.
							Set<Feature> features = new HashSet<Feature>();
							// device_feature is a comma-separated list of integer codes, for
							// example "1,3,7". Entries that are not numbers are logged and
							// skipped, and codes that Feature does not recognise are dropped, so a
							// device can end up with an empty feature set.
							if(!TextUtils.isEmpty(resFeature.device_feature)){
								String[] fs = resFeature.device_feature.split(",");
								if(fs != null){
									for(String f : fs){
										try {
											Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
											if(resultFeature != null){
												features.add(resultFeature);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										
									}
								}
							}
							feature.setFeature(features);
							list.add(feature);
						}
						handler.onSuccess(new GetDeviceFeatureResult(requestId, list));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new GetDeviceFeatureResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetDeviceFeatureResult(requestId), handler, this, e);
			}
		});
		return true;
	}
}
