package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.RequestVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.SetAccessTokenRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.UserAuthWithDevManageRequest;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.request.UserLogoutRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.platform.result.LogoutResult;
import com.velravik.video.sdk.platform.result.ReLoginResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.RequestVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.SendHearbitResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Session {
	static Session session;
	
	static String SERVER = SERVER_PATH;
	
	static String username;
	static String password;
	static String userId;

	private SessionState sessionState;
	private Map<String, Device> deviceMap;

	/**
	 * 使用Token登录
	 * 
	 * @param accessToken
	 *            accessToken
	 * @param tokenSecret
	 *            tokenSecret
	 * @param appType
	 *            客户端类型
	 * @param pushId
	 *            推送Id
	 * @param location
	 *            经纬度信息
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean loginWithTokenAuth(final int requestId,
			String accessToken, String tokenSecret, AppType appType, String pushId, Location location, final PlatformResultHandler loginHandler) {
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a separate thread and is not awaited here. Code that depends on its
				// effect on SERVER polls for it later instead.
				Session.initDomain();
			}
		});

		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenSecret)) {
			if (loginHandler != null) {
				loginHandler.onOtherFailure(new LoginResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// The token pair is stored in the same static fields as a username and password. This is
		// what lets later calls such as reLogin and setAccountInfo reuse it unchanged.
		final String username = accessToken;
		final String password = tokenSecret;
		
		Locale lc = Locale.getDefault(); 
		final String app_lang = lc.getLanguage()+"_"+lc.getCountry();
		String locationStr = null;
		if(location==null){
			// A missing location is sent as a lone comma, so the request always carries a location
			// field.
			locationStr = ",";
		}
		else{
			locationStr = location.toString();
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetAccessTokenRequest(requestId,
				accessToken, tokenSecret, pushId, appType, app_lang, locationStr)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(final BaseResponse result,
					Response response) {
				new SimpleTask<Void>() {
					@Override
					protected Void doInBackground() {
						// 等待初始化完成
						for(int i=0;i<45;i++){
							if(SERVER.contains(".com")){
								SystemClock.sleep(100);
							}
							else{
								break;
							}
						}

						
						if (result.code == 0) {
							DanaLog.w("UserAuth success");

							// ///////////////// 释放session相关资源 ///////////////////
							Velravik.getSdk().getPlatformService()
									.getSession().releaseResource(false);

							// ///////////////// 初始化 ///////////////////
							Context context = Velravik.getContext();

							Session.username = username;
							Session.password = password;
							// The user id comes from the response body. It is set before
							// setAccountInfo below, which reads the static userId rather than a
							// local value.
							Session.userId = result.getBody(UserAuthResponse.class).user_id;

							// Re-fetches the session from the platform service and clears its
							// devices again. The static field then points at the service-owned
							// instance.
							session = Velravik.getSdk().getPlatformService()
									.getSession();
							session.deviceMap.clear();

							DanaDevSession.setAccountInfo(userId, password);

							// 启动后台服务
							Intent service = new Intent(context,
									VelravikService.class);
							context.startService(service);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void none) {
						// The callback runs in onPostExecute, after the background block has
						// finished. When code is 0, the credentials and service start are already
						// in place by the time onSuccess fires.
						if (result.code == 0) {
							DanaLog.w("UserAuth success");
							if (loginHandler != null) {
								loginHandler.onSuccess(new LoginResult(requestId));
							}
						}
						else{
							// A non-zero result wipes the stored credentials to empty strings, not
							// null. Later reLogin calls then send empty values.
							Session.username = "";
							Session.password = "";
							Session.userId = "";
							if (loginHandler != null) {
								loginHandler.onCommandExecFailure(new LoginResult(requestId), result.code);
							}
						}
					}

				}.execute();
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				DanaLog.d("UserAuth fail: " + e);
				// Transport failures are passed to handlePortsUnreachException together with the
				// original request and this handler, so the retry or reporting decision is made
				// there.
				handlePortsUnreachException(request, new LoginResult(requestId),
						loginHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 登录并获取最新IPC列表
	 */
	public static boolean loginWithDevAuth(final int requestId, final String username,
			final String password, AppType appType, String pushId, Location location,
			final PlatformResultHandler loginHandler) {

		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				Session.initDomain();
			}
		});

		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			if (loginHandler != null) {
				loginHandler.onOtherFailure(new LoginWithDevAuthResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		Locale lc = Locale.getDefault(); 
		final String app_lang = lc.getLanguage()+"_"+lc.getCountry();

		// The request is built with the current SERVER before the init wait runs below.
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserAuthWithDevManageRequest(
				requestId, username, password, pushId, appType, app_lang, location)));

		final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

		new SimpleTask<Void>() {
			@Override
			protected Void doInBackground() {
				// 等待初始化完成
				for(int i=0;i<45;i++){
					if(SERVER.contains(".com")){
						SystemClock.sleep(100);
					}
					else{
						break;
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void none) {
				// The request is sent only after the wait, from onPostExecute. Unlike token login,
				// the session work in onSuccess runs on whatever thread the executor uses for
				// callbacks.
				asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
					@Override
					protected void onSuccess(BaseResponse result, Response response) {
						if (result.code == 0) {
							DanaLog.w("UserAuthWithDevManage success");

							// ///////////////// 释放session相关资源 ///////////////////
							Velravik.getSdk().getPlatformService().getSession().releaseResource(false);

							// ///////////////// 初始化 ///////////////////
							Context context = Velravik.getContext();

							Session.username = username;
							Session.password = password;
							Session.userId = result.getBody(UserAuthResponse.class).user_id;

							session = Velravik.getSdk().getPlatformService().getSession();
							session.deviceMap.clear();

							// 退出当前SDK中的用户
							DanaDevSession.loginoutExt();

							DanaDevSession.setAccountInfo(userId, password);
						
							// 启动后台服务
							Intent service = new Intent(context, VelravikService.class);
							context.startService(service);
						}
						// The handler gets exactly one callback per reply: success for code 0,
						// otherwise the server code.
						if(loginHandler != null) {
							if (result.code == 0) {
								loginHandler.onSuccess(new LoginWithDevAuthResult(requestId));
							} else {
								loginHandler.onCommandExecFailure(new LoginWithDevAuthResult(requestId), result.code);
							}
						}
					}

					@Override
					protected void onFailure(HttpException e, Response response) {
						DanaLog.d("UserAuthWithDevManage fail: " + e);
						if (loginHandler != null) {
							// Failures here go straight to the handler; they are not routed
							// through handlePortsUnreachException as the other calls are.
							loginHandler.onOtherFailure(new LoginWithDevAuthResult(requestId), e);
						}
					}
				});
			}
		}.execute();
		return true;
	}

	/**
	 * Asks the server to send a login verification code. An empty user name or a null type fails
	 * immediately through onOtherFailure and returns false.
	 */
	public static boolean requestVerifyCodeForLoginRequest(final int requestId, String userName, UserType userType,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || userType == null) {
			if (handler != null) {
				handler.onOtherFailure(new RequestVerifyCodeForLoginResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new RequestVerifyCodeForLoginRequest(
				requestId, userType, userName)));
		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(
				Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RequestVerifyCodeForLoginResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RequestVerifyCodeForLoginResult(requestId), result.code);
					}
				}
			}
			
			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RequestVerifyCodeForLoginResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	/**
	 * 用保存的账户信息重新UserAuth
	 */
	public boolean reLogin(final int requestId, final String pushId,
			final Location location, final AppType appType, final PlatformResultHandler reLoginHandler) {
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				Session.initDomain();
			}
		});

		// ////////////////// 重新UserAuth ////////////////////
		DanaLog.d("reLogin:" + username + " " + pushId + " "
				+ location);

		Locale lc = Locale.getDefault(); 
		final String app_lang = lc.getLanguage()+"_"+lc.getCountry();
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserAuthRequest(requestId,
				username, password, pushId, appType, app_lang, location)));


		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onFailure(HttpException e, Response response) {
				DanaLog.e("UserAuth fail:" + e);
				handlePortsUnreachException(request, new ReLoginResult(requestId),
						reLoginHandler, this, e);
			}

			@Override
			protected void onSuccess(final BaseResponse result, Response response) {
				
				new SimpleTask<Void>() {
					@Override
					protected Void doInBackground() {
						// 等待初始化完成
						for(int i=0;i<45;i++){
							if(SERVER.contains(".com")){
								SystemClock.sleep(100);
							}
							else{
								break;
							}
						}
						
						if (result.code == 0) {
							DanaLog.w("UserAuth success");

							// ////////// 释放session相关资源///////////
							releaseResource(false);

							// ///////// 初始化 ///////////
							Context context = Velravik.getContext();

							userId = result.getBody(UserAuthResponse.class).user_id;

							deviceMap.clear();
							// Only reLogin marks the session ONLINE; the static login methods do
							// not set sessionState.
							sessionState = SessionState.ONLINE;

							// Makes this instance the static current session.
							session = Session.this;

							DanaDevSession.setAccountInfo(userId, password);

							// 启动后台服务
							Intent service = new Intent(context,
									VelravikService.class);
							context.startService(service);

						} 
						return null;
					}

					@Override
					protected void onPostExecute(Void none) {
						if (result.code == 0) {
							DanaLog.w("UserAuth success");
							if (reLoginHandler != null) {
								reLoginHandler.onSuccess(new ReLoginResult(requestId));
							}
						} else {
							DanaLog.w("UserAuth fail:" + result.code);
							if (reLoginHandler != null) {
								reLoginHandler.onCommandExecFailure(new ReLoginResult(requestId),
										result.code);
							}
						}
					}

				}.execute();
			}
		});

		return true;
	}

	/**
	 * 心跳
	 */
	public boolean sendHearbit(final int requestId,
			final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserHbRequest(requestId)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (handler != null) {
						handler.onSuccess(new SendHearbitResult(requestId));
					}
				} else {
					// A non-zero heartbeat code is passed to catchSessionErrorState before the
					// handler is told, so session-level reactions happen first.
					catchSessionErrorState(result.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SendHearbitResult(requestId),
								result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SendHearbitResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注销 释放所有设备connection
	 */
	public boolean logout(final int requestId, final PlatformResultHandler handler) {
		// The state is set OFFLINE and the background service stopped before the logout request is
		// sent, so heartbeats stop first.
		sessionState = SessionState.OFFLINE;

		DanaLog.d("logout", "session logout in method : " + System.currentTimeMillis());

		// /////////// 释放session相关资源////////////
		Context context = Velravik.getContext();
		Intent service = new Intent(context, VelravikService.class);
		context.stopService(service);
		
		DanaLog.d("logout", "stop heartbeat : " + System.currentTimeMillis());

		// ///////////// 向服务器发送注销请求///////////
		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserLogoutRequest(requestId)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		// The logout reply is ignored both ways. Local cleanup and the success callback never wait
		// for or depend on the server.
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
			}

		});
		
		DanaLog.d("logout", "send req : " + System.currentTimeMillis());

		// 并发关闭所有device的connection
		Set<Map.Entry<String, Device>> set = deviceMap.entrySet();
		TaskExecutor.CyclicBarrierExecutor executor = TaskExecutor
				.newCyclicBarrierExecutor();
		for (Map.Entry<String, Device> entry : set) {
			final Device device = entry.getValue();
			SimpleTask<Void> task = new SimpleTask<Void>() {
				@Override
				protected Void doInBackground() {
					DanaLog.d("logout", "thread id =  " + Thread.currentThread().getId());
					device.getConnection().destroy();
					return null;
				}
			};
			executor.put(task);
		}
		executor.start(new SimpleTask<Void>() {
			@Override
			protected Void doInBackground() {
				DanaLog.d("logout", "cyclicbarrier arrive: " + System.currentTimeMillis());

				// ///////////// 清除数据////////////
				deviceMap.clear();
				
				// ///////////// 重置domain///////////
				Session.initDomain();
                DanaLog.d("logout", "cyclicbarrier over: " + System.currentTimeMillis());
				return null;
			}

			@Override
			protected void onPostExecute(Void none) {
				if (handler != null) {
					DanaLog.d("logout", "cyclicbarrier arrive thread id =  " + Thread.currentThread().getId());
					handler.onSuccess(new LogoutResult(requestId));
				}
				System.gc();
			}
		});
		
		//清除记住的账户信息
		SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
		// The saved account preferences are cleared synchronously with commit, while the barrier
		// tasks may still be running.
		sp.edit().clear().commit();
		
		
		// The static session reference is dropped before the async cleanup completes. The final
		// task uses this instance's own deviceMap, not the static field.
		session = null;

        DanaLog.d("logout", "session logout return: " + System.currentTimeMillis());

		return true;
	}

	/**
	 * Stops the background service and empties the device map. Connections are destroyed only when
	 * clearSession is true; otherwise they are dropped from the map without destroy. Callers pass
	 * false, so this path runs on a background thread because of the 500 ms sleep.
	 */
	private void releaseResource(boolean clearSession) {
		DanaLog.d("releaseResource");

		Context context = Velravik.getContext();
		Intent service = new Intent(context, VelravikService.class);
		context.stopService(service);

		// ///////////// 关闭所有device的connection///////////
		if(clearSession){
			Set<Map.Entry<String, Device>> set = deviceMap.entrySet();
			for (Map.Entry<String, Device> entry : set) {
				final Device device = entry.getValue();
				device.getConnection().destroy();
			}
		}

		deviceMap.clear();
		// A blocking 500 ms pause after clearing; never call this on the main thread.
		SystemClock.sleep(500);

		System.gc();
	}

	/**
	 * 注册
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean regist(final int requestId, String userName, String password,
			UserType userType, String manufacturerCode,
			final PlatformResultHandler handler) {
		// The manufacturer code may be empty but not null, while the name and password must be
		// non-empty.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
				|| userType == null || manufacturerCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserRegRequest(requestId, userName,
				password, userType, manufacturerCode, "")));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册（带电话验证码）
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean regist(final int requestId, String userName, String password,
			UserType userType, String manufacturerCode, String phoneCode,
			final PlatformResultHandler handler) {
		// The phone code may be empty but must not be null.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
				|| userType == null || manufacturerCode == null || phoneCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserRegRequest(requestId, userName,
				password, userType, manufacturerCode, phoneCode)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册 - 获取验证码
	 * 
	 * @param userName
	 *            用户名
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean registGetVerificationCode(final int requestId, String userName,
			UserType userType, String manufacturerCode, String phoneCode,
			final PlatformResultHandler handler) {
		// The phone code is only null-checked; an empty code is sent as is.
		if (TextUtils.isEmpty(userName) || userType == null
				|| manufacturerCode == null || phoneCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistGetVerificationCodeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, phoneCode,
				userName, userType, manufacturerCode)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册 - 获取验证码
	 * 
	 * @param userName
	 *            用户名
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean registGetVerificationCode(final int requestId, String userName,
			UserType userType, String manufacturerCode,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || userType == null
				|| manufacturerCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistGetVerificationCodeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		// The variant without a phone code sends an empty string as the first field.
		req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, "",
				userName, userType, manufacturerCode)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册 - 验证
	 * 
	 * @param userName
	 *            用户名
	 * @param activeCode
	 *            短信获得的验证码
	 * @param handler
	 *            回调
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean checkRegist(final int requestId, String userName, String activeCode,
			final PlatformResultHandler handler) {
		// Both the name and the code from the text message must be non-empty, or the call fails
		// synchronously and returns false.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(activeCode)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId,
				userName, activeCode, "")));

		VelravikHttpClient client = VelravikHttpClient
				.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new CheckRegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new CheckRegistResult(requestId), result.code);
					}
				}
			}
			
			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);
			}
		});
		return true;
	}

	/**
	 * 注册 - 验证（带电话验证码）
	 * 
	 * @param userName
	 *            用户名
	 * @param activeCode
	 *            短信获得的验证码
	 * @param handler
	 *            回调
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean checkRegist(final int requestId, String userName,
			String activeCode, String phoneCode,
			final PlatformResultHandler handler) {
		// The activation code must be non-empty; the phone code only needs to be non-null.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(activeCode)
				|| phoneCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId,
				userName, activeCode, phoneCode)));

		VelravikHttpClient client = VelravikHttpClient
				.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new CheckRegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new CheckRegistResult(requestId), result.code);
					}
				}
			}
			
			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);
			}
		});
		return true;
	}
}
