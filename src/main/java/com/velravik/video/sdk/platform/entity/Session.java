package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.AsyncHandler;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.constant.ReturnCode;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class Session {
	public static final String ACTION_PUSH = "com.velravik.video.sdk.action.ACTION_PUSH";
	public static final String ACTION_SESSION_ERROR = "com.velravik.video.sdk.action.ACTION_SESSION_ERROR";

	public static final String EXTRA_SESSION_ERROR_CODE = "com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE";
	public static final String EXTRA_PUSH_MSG = "com.velravik.video.sdk.extra.EXTRA_PUSH_MSG";
	public static final String EXTRA_SESSION_STATE = "com.velravik.video.sdk.extra.EXTRA_SESSION_STATE";

	static String SERVER_SUFFIX = "/apiv3/user";
	private static String SERVER_PATH = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + SERVER_SUFFIX;
	private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
	private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
	private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";
	private static final String SERVER_PAY_PATH = "https://host-two.example:8083/apiv3/video_cloud_service";
	private static final String FEEDBACK_PATH = "https://host-three.example:8088/dana";
	private static final String FEEDBACK_DOWNLOAD_PATH = "https://host-three.example:8088/down1";

	static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
	static String V4_DEVICE_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
	static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
	static String V4_HOME_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
	static String V4_REG_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_REG_SERVER_SUFFIX;
	static String V4_MSG_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_MSG_SERVER_SUFFIX;
	static String V4_CMD_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_CMD_SERVER_SUFFIX;
	static String SERVER = SERVER_PATH;
	private static String SERVER_PAY = SERVER_PAY_PATH;
	private static String FEEDBACK = FEEDBACK_PATH;
	private static String FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD_PATH;

	private static long lastQueryDns = 0;
	private static AtomicBoolean startDomain = new AtomicBoolean(false);
	static {
		initDomain();
	}
	public static synchronized void initDomain() {
		DanaLog.d("Velravik", "into domin");
		if (SystemClock.elapsedRealtime() - lastQueryDns < 10 * 1000) {
			DanaLog.d("Velravik", "domin time is too short");
			return;
		}
		lastQueryDns = SystemClock.elapsedRealtime();
		DanaLog.d("Velravik", "start domin = " + startDomain.get());
		if (startDomain.compareAndSet(false, true)) {
			velravikDnsAnalysis(VelravikDnsServer.MAIN);
			AsyncTask.execute(new Runnable() {
				
				@Override
				public void run() {
					SystemClock.sleep(1000);
					velravikDnsAnalysis(VelravikDnsServer.SZ);
					velravikDnsAnalysis(VelravikDnsServer.HK);
					velravikDnsAnalysis(VelravikDnsServer.US);
					velravikDnsAnalysis(VelravikDnsServer.EU);
					
				}
			});
			
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 * 1000);
					String mainServerDomain = DnsAnalysisUtil
							.getHost(Session.SERVER);
					String mainServerIp = DnsAnalysisUtil
							.dnsAnalysisByNative(mainServerDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(mainServerIp)
								&& Session.SERVER.contains(".com")) {
							DanaLog.d("Velravik", "start set false 627");
							Session.SERVER = Session.SERVER.replace(
									mainServerDomain, mainServerIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER---"
											+ Session.SERVER);
						}
					}
					startDomain.set(false);

				}
			});
			
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 * 1000);
					String payServerDomain = DnsAnalysisUtil
							.getHost(SERVER_PAY);
					String payServerIp = DnsAnalysisUtil
							.dnsAnalysisByNative(payServerDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(payServerIp)
								&& SERVER_PAY.contains(".com")) {
							SERVER_PAY = SERVER_PAY.replace(payServerDomain,
									payServerIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER_PAY---"
											+ SERVER_PAY);
						}
					}
					startDomain.set(false);

				}
			});
			
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 *1000);
					String feedbackDomain = DnsAnalysisUtil.getHost(FEEDBACK);
					String feedbackIp = DnsAnalysisUtil
							.dnsAnalysisByNative(feedbackDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(feedbackIp)
								&& FEEDBACK.contains(".com")) {
							FEEDBACK = FEEDBACK.replace(feedbackDomain, feedbackIp);
							FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD.replace(
									feedbackDomain, feedbackIp);
						}
					}
					startDomain.set(false);

				}
			});
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {

					SystemClock.sleep(6 * 1000);
					String agentDomain = DnsAnalysisUtil
							.getHost(DanaDevSession.CONN_POLICY_SERVER);
					String agentIp = DnsAnalysisUtil
							.dnsAnalysisByNative(agentDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(agentIp)
								&& DanaDevSession.CONN_POLICY_SERVER
										.contains(".com")) {
							startDomain.set(false);
							DanaDevSession.CONN_POLICY_SERVER = DanaDevSession.CONN_POLICY_SERVER
									.replace(agentDomain, agentIp);
							DanaDevSession.setConnPolicyServer(agentIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):CONN_POLICY_SERVER---"
											+ DanaDevSession.CONN_POLICY_SERVER);
						}
					}
					startDomain.set(false);
				}
			});
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 * 1000);
					String policyDomain = DnsAnalysisUtil
							.getHost(DanaDevSession.VIDEO_POLICY_SERVER);
					String policyIp = DnsAnalysisUtil
							.dnsAnalysisByNative(policyDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(policyIp)
								&& DanaDevSession.VIDEO_POLICY_SERVER
										.contains(".com")) {
							DanaLog.d("Velravik", "start set false 693");
							DanaDevSession.VIDEO_POLICY_SERVER = DanaDevSession.VIDEO_POLICY_SERVER
									.replace(policyDomain, policyIp);
							DanaDevSession.setVideoPolicyServer(policyIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):VIDEO_POLICY_SERVER---"
											+ DanaDevSession.VIDEO_POLICY_SERVER);

						}
					}
					startDomain.set(false);
				}
			});
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(10 * 1000);

					if (LogPut.LOG_SERVER.contains("com")) {
						LogPut.LOG_SERVER = "https://203.0.113.10:443/api/log";
					}


				}
			});
		}
	}

	private static void velravikDnsAnalysis(VelravikDnsServer dnsServer) {
		new AsyncTask<VelravikDnsServer, Void, Void>() {
			@Override
			protected Void doInBackground(VelravikDnsServer... params) {
				VelravikDnsServer server = params[0];

				android.os.Process.setThreadPriority(-20);
				Thread.currentThread().setPriority(10);
				DanaLog.d("velravikDnsAnalysis Thread:" + Thread.currentThread().getName());

				List<String> rawHosts = new ArrayList<String>();
				rawHosts.add(DnsAnalysisUtil.getHost(SERVER_PATH));
				rawHosts.add(DnsAnalysisUtil.getHost(SERVER_PAY_PATH));
				rawHosts.add(DnsAnalysisUtil.getHost(FEEDBACK_PATH));
				rawHosts.add(DnsAnalysisUtil.getHost("host-four.example"));
				rawHosts.add(DnsAnalysisUtil.getHost("host-five.example"));
				rawHosts.add(DnsAnalysisUtil.getHost(LogPut.LOG_PUT_SERVER_HTTPS));

				final Map<String, String> hostToIp = DnsAnalysisUtil.dnsAnalysisByVelravik(
						server, rawHosts);
				if (hostToIp != null) {
					synchronized (Session.class) {
						if (startDomain.get()) {
							StringBuilder logCacheStringBuilder = new StringBuilder();
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							logCacheStringBuilder.append(dateFormat.format(new Date()) + "\n");
							logCacheStringBuilder.append("VelravikDnsAnalysis from " + server.getServer() + " \n");
							logCacheStringBuilder.append("VelravikDnsAnalysis result:\n");

							String serverIp = hostToIp.get(rawHosts.get(0));
							if (!TextUtils.isEmpty(serverIp)) {
								DanaLog.d("VelravikHttpClient", "SERVER_PATH = " + SERVER_PATH + "\n");

								SERVER = SERVER_PATH.replace(rawHosts.get(0), serverIp);
								SERVER = SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);


								V4_HOME_SERVER = SERVER.replace(SERVER_SUFFIX, V4_HOME_SERVER_SUFFIX);
								V4_HOME_SERVER = V4_HOME_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_DEVICE_SERVER = SERVER.replace(SERVER_SUFFIX, V4_DEVICE_SERVER_SUFFIX);
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);


								V4_REG_SERVER = SERVER.replace(SERVER_SUFFIX, V4_REG_SERVER_SUFFIX);
								V4_REG_SERVER = V4_REG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_MSG_SERVER = SERVER.replace(SERVER_SUFFIX, V4_MSG_SERVER_SUFFIX);
								V4_MSG_SERVER = V4_MSG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_CMD_SERVER = SERVER.replace(SERVER_SUFFIX, V4_CMD_SERVER_SUFFIX);
								V4_CMD_SERVER = V4_CMD_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								logCacheStringBuilder.append("SERVER: " + SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "SERVER = " + SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PATH---"
										+ SERVER);
							}

							String payIp = hostToIp.get(rawHosts.get(1));
							if (!TextUtils.isEmpty(payIp)) {
								SERVER_PAY = SERVER_PAY_PATH.replace(
										rawHosts.get(1), payIp);
								logCacheStringBuilder.append("SERVER_PAY_PATH: " + SERVER_PAY + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PAY_PATH---"
										+ SERVER_PAY);
							}

							String feedbackIp = hostToIp.get(rawHosts.get(2));
							if (!TextUtils.isEmpty(feedbackIp)) {
								FEEDBACK = FEEDBACK_PATH.replace(rawHosts.get(2),
										feedbackIp);
								logCacheStringBuilder.append("FEEDBACK: " + FEEDBACK + "\n");
								FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD_PATH.replace(
										rawHosts.get(2), feedbackIp);
							}

							String agentIp = hostToIp.get(rawHosts.get(3));
							if (!TextUtils.isEmpty(agentIp)) {
								DanaDevSession.CONN_POLICY_SERVER = "host-four.example"
										.replace(rawHosts.get(3), agentIp);
								DanaDevSession.setConnPolicyServer(agentIp);
								logCacheStringBuilder.append("CONN_POLICY_SERVER: " + DanaDevSession.CONN_POLICY_SERVER + "\n");
								DanaDevSession
										.setDebugInfo("VelravikDnsAnalysis:CONN_POLICY_SERVER---"
												+ DanaDevSession.CONN_POLICY_SERVER);
							}

							if (userId != null) {
								DanaDevSession.setAccountInfo(userId, password);
							}

							String policyIp = hostToIp.get(rawHosts.get(4));
							if (!TextUtils.isEmpty(policyIp)) {
								DanaDevSession.VIDEO_POLICY_SERVER = "host-five.example"
										.replace(rawHosts.get(4), policyIp);
								DanaDevSession.setVideoPolicyServer(policyIp);
								logCacheStringBuilder.append("VIDEO_POLICY_SERVER: " + DanaDevSession.VIDEO_POLICY_SERVER + "\n");
								DanaDevSession
										.setDebugInfo("VelravikDnsAnalysis:VIDEO_POLICY_SERVER---"
												+ DanaDevSession.VIDEO_POLICY_SERVER);
							}

							String logPutIp = hostToIp.get(rawHosts.get(5));
							if (!TextUtils.isEmpty(logPutIp)) {
								DanaLog.d("VelravikHttpClient", "LOG_PUTS_HTTPS = " + LogPut.LOG_PUT_SERVER_HTTPS);
								LogPut.LOG_SERVER = LogPut.LOG_PUT_SERVER_HTTPS.replace(
										rawHosts.get(5), logPutIp);
								LogPut.LOG_SERVER = LogPut.LOG_SERVER.replace(DnsAnalysisUtil.getPort(LogPut.LOG_SERVER), ServerPorts.LOG_PUT_HTTPS_PORT);
								logCacheStringBuilder.append("LOG_SERVER: " + LogPut.LOG_SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "LogPut.LOG_SERVER = " + LogPut.LOG_SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:LOG_SERVER---"
										+ LogPut.LOG_SERVER);
							}

							new DanaLogSave.LogMsg(DanaLogSave.LogType.LOG_APP_INFO,
									DanaLogSave.LogType.LOG_APP_INFO.getTag(),
									logCacheStringBuilder.toString());

							startDomain.set(false);
						}
					}
				}
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
				Thread.currentThread().setPriority(5);
				DanaLog.d("Velravik", "velravikDnsAnalysis end");
				return null;
			}
		}.execute(dnsServer);

	}

	static String username;
	static String password;
	static String userId;
	private int appType;
	private Map<String, Device> deviceMap;
	private SessionState sessionState;

	static Session session;

	private Session(String username, String password, String userId, int appType) {
		DanaLog.d("new Session Instance:" + username + " " + userId + " " + appType);
		Session.username = username;
		Session.password = password;
		Session.userId = userId;
		this.appType = appType;
		deviceMap = new HashMap<String, Device>();
		sessionState =SessionState.OFFLINE;
		DanaDevSession.setAccountInfo(userId, password);
		DanaDevSession.setVideoPolicyServer(DanaDevSession.VIDEO_POLICY_SERVER);
		DanaDevSession.setConnPolicyServer(DanaDevSession.CONN_POLICY_SERVER);

		session = this;
	}


	Session(String username, String password, String userId, int appType,
			SessionState sessionState) {
		this(username, password, userId, appType);
		this.sessionState = sessionState;
	}

	/**
	 * 获取Session，返回有两种情况：
	 * <ul>
	 * <li>（1）返回null，说明没有登录过，相关信息没有在本地缓存；</li>
	 * <li>（2）返回非null，说明已经登录过或者自动登录成功.</li>
	 * </ul>
	 * 
	 * 此方法一般用于判断相关用户是否登录过，以完成跳转到登录界面或者进入主界面的结果。
	 * 
	 * @return Session对象
	 */
	public static synchronized Session getSession() {
		if (session == null) {
			initDomain();
			Context context = Velravik.getContext();
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("Velravik_Session",
							Context.MODE_PRIVATE);
			String username = sharedPreferences.getString("username", "");
			String password = sharedPreferences.getString("password", "");
			String userId = sharedPreferences.getString("userid", "");
			sharedPreferences.getString("country", "ZH");
			int appType = sharedPreferences.getInt("apptype", -100);
			if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)
					|| TextUtils.isEmpty(userId) || appType == -100)) {
				session = new Session(username, password, userId, appType,
						SessionState.ONLINE);
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent service = new Intent(context,
								VelravikService.class);
						context.startService(service);
					}
				}, 100);
			}
		}
		return session;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getAppType() {
		return appType;
	}

	public String getUserId() {
		return userId;
	}

	public String getCountry() {
		String country = Velravik
				.getContext()
				.getSharedPreferences("Velravik_Session",
						Context.MODE_PRIVATE).getString("country", "CN");
		return country;
	}

	/**
	 * 获取Session状态。
	 * 
	 * @return Session状态
	 */
	public SessionState getSessionState() {
		return sessionState;
	}

	/**
	 * This method is the same with
	 * {@link #login(int, String, String, AppType, String, Location, PlatformResultHandler)}
	 * except that no push id is attached
	 */
	public static boolean login(final int requestId, final String username,
			final String password, final AppType appType,
			final Location location, final PlatformResultHandler loginHandler) {
		return login(requestId, username, password, appType, null, location,
				loginHandler);
	}

	/**
	 * <p>
	 * 异步调用登录接口，无论是手机号码登录还是邮箱登录均调用此接口。
	 * </p>
	 * 
	 * @param requestId
	 *            调用此接口的线程标识序号
	 * @param username
	 *            用户名，可以是手机号码或者邮箱账号
	 * @param password
	 *            密码
	 * @param appType
	 *            调用应用的类型，取值参考 {@link AppType}
	 * @param location
	 *            地理位置
	 * @param loginHandler
	 *            登录异步回调接口，主要用于结果回调
	 * @return 如果参数不满足，则返回false，否则返回true
	 * @see PlatformResultHandler
	 * @see UserAuthRequest
	 */
	public static boolean login(final int requestId, final String username,
			final String password, final AppType appType,
			final String pushId, final Location location,
			final PlatformResultHandler loginHandler) {
		AsyncTask.execute(new Runnable() {
			
			@Override
			public void run() {
				initDomain();
				
			}
		});
		if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
			Locale locale = Locale.getDefault();
			String app_lang = new StringBuilder(locale.getLanguage())
					.append("_").append(locale.getCountry()).toString();
			Request loginRequest = new Request(SERVER);
			loginRequest.setHttpBody(new JsonBody(new UserAuthRequest(requestId,
					username, password, pushId, appType, app_lang, location)));

			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
					.newInstance(VelravikHttpClient
							.newApacheHttpClient(Velravik.getContext()));
			asyncExcutor.execute(loginRequest, new AsyncHandler<LoginResult>() {

				@Override
				protected void onCompleted(int seqNum, LoginResult result) {
					if (loginHandler != null) {
						Platform.getApi().checkCloseState(seqNum);
						if (result.getResultCode() == ReturnCode.USERCENTER_RETURN_CODE_OPT_SUCCESS) {
							DanaLog.d(Session.class.getName(),
									"login onSuccess:seqNum=" + seqNum + ","
											+ result.getResultOrError());
							SharedPreferences sharedPreferences = Velravik
									.getContext()
									.getSharedPreferences(
											"Velravik_Session",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("username", username);
							editor.putString("password", password);
							editor.putString("userid", result.getResult()
									.getUserId());
							editor.putString("country", result.getResult()
									.getCountryCode());
							editor.putInt("apptype", appType.getValue());
							editor.commit();
							getSession();
							initDomain();

							Intent service = new Intent(Velravik.getContext(),
									VelravikService.class);
							Velravik.getContext().startService(service);
							// create session
							SessionState sessionState;
							if (result.getResult().isActive() == 0) {
								sessionState = SessionState.UNVERIFIED;
							} else {
								sessionState = SessionState.ONLINE;
							}
							session = new Session(username, password, result
									.getResult().getUserId(), appType
									.getValue(), sessionState);
							DanaLogSave
									.writeFile("Java : "
											+ DanaDevSession.getVersion()
											+ "\nJNI : "
											+ DanaDevSession.getLibVersion());
							loginHandler.onSuccess(result);
						} else {
							DanaLog.d(Session.class.getName(),
									"login onFailure:seqNum=" + seqNum + ","
											+ result);
							loginHandler.onResultFailure(result);
						}
					}
				}

				@Override
				protected void onFailed(int seqNum, HttpClientException e) {
					if (loginHandler != null) {
						DanaLog.d(Session.class.getName(),
								"login onFailure:seqNum=" + seqNum + "," + e);
						switch (e.getClientExceptionCode()) {
						case ConnectionException:
							e = new HttpClientException(
									HttpClientException.ClientException.ServerException);
						}
						loginHandler.onOtherFailure(new LoginResult(seqNum), e);
					}
				}
			});
			return true;
		} else {
			if (loginHandler != null) {
				loginHandler.onOtherFailure(
						new LoginResult(requestId),
						new HttpClientException(
								HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
	}

}
