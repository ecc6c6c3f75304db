/*
 * Runs as a sticky background Android service that coordinates login, data loading, reconnection,
 * heartbeats and message queries. onCreate sets up the login manager, the broadcast receivers, a
 * heartbeat manager and the family-change checker. onStartCommand then hands the heavier start-up
 * work to a TaskExecutor2 task, which may start a login from the launching intent, while it tries
 * a heartbeat on the calling thread. A local command receiver turns broadcast actions and extras
 * into calls on load, login and message singletons, and registers this service as their listener.
 * The listener callbacks answer by posting EventBus events or system broadcasts, and onDestroy
 * removes the registrations and restarts the service unless AppTool reports that the stop was
 * intended.
 */
package com.zenlavex.homemate.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.broadcastreceiver.PhoneScreenReceiver;
import com.zenlavex.homemate.core.NetChangeHelper;
import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.core.load.loadserver.OnLoadServerListener;
import com.zenlavex.homemate.core.load.loadtable.LoadTable;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.core.reconnect.HubReconnector;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectAction;
import com.zenlavex.homemate.dao.AppSettingDao;
import com.zenlavex.homemate.dao.DeviceDescBaseDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.event.login.Login365Event;
import com.zenlavex.homemate.http.HttpUtils2;
import com.zenlavex.homemate.model.AppInfoLoader;
import com.zenlavex.homemate.model.DeviceDescLoader;
import com.zenlavex.homemate.model.base.StringSetTracker;
import com.zenlavex.homemate.model.heartbeat.HeartbeatManager;
import com.zenlavex.homemate.model.heartbeat.ServiceStateListener;
import com.zenlavex.homemate.model.family.CheckFamilyChange;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.family.QueryFamilys;
import com.zenlavex.homemate.model.message.LastMessageManager;
import com.zenlavex.homemate.model.message.UserMessageManager;
import com.zenlavex.homemate.model.login.LoginManager;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.LoginResultListener;
import com.zenlavex.homemate.model.main.MainEvent;
import com.zenlavex.homemate.sharedPreferences.AppDataCache;
import com.zenlavex.homemate.sharedPreferences.BackgroundTimePrefs;
import com.zenlavex.homemate.sharedPreferences.TipsPrefs;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.BroadcastUtil;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.HMImageUtil;
import com.zenlavex.homemate.util.LoadUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.homemate.util.WifiUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b/>
 * 功能描述:后台服务 \n
 */
public class ViCenterService extends Service implements NetChangeHelper.NetChangeListener, OnLoadServerListener,
        LoadTable.OnLoadTableListener, Reconnect.ReconnectListener, ServiceStateListener, CheckFamilyChange.OnFamilyChangedListener
        , LastMessageManager.LastMessageListener, UserMessageManager.UserMessageListener, LoginResultListener {
    /**
     * Context passed to the singletons and helpers. onCreate takes it from the application class
     * and falls back to getApplicationContext() when that returns null.
     */
    protected Context appContext;
    /**
     * Created by createCommandReceiver and registered only with LocalBroadcastManager, so it
     * receives only broadcasts sent through that manager.
     */
    private BroadcastReceiver commandReceiver;
    /**
     * Registered with the system through registerReceiver, because platform screen-off broadcasts
     * are never delivered through LocalBroadcastManager.
     */
    private PhoneScreenReceiver screenReceiver;
    /**
     * Also registered with the system, for locale changes, and unregistered in
     * unregisterReceivers.
     */
    private LocaleChangeReceiver localeReceiver;
    /**
     * 点击APP开始登陆
     */
    private boolean startApp;
    /**
     * Wall-clock time at which the background init task began; onLoginResult measures the elapsed
     * time against it.
     */
    private long initStartTime;
    /**
     * Holds the key of a login started from onStartCommand. onLoginResult drops any result whose
     * key is absent and removes the key once it has handled one.
     */
    private StringSetTracker loginActionTracker;
    private LoginManager loginManager;
    private HubReconnector reconnectTask;
    private HeartbeatManager heartbeatManager;
    private CheckFamilyChange familyChangeChecker;

    /**
     * Announces a finished login as a system broadcast with two int extras; onLoginResult passes
     * the same code for both.
     */
    private void sendLoginResultBroadcast(int result, int serverLoginResult) {
        MyLogger.commLog().d("result:" + result + " serverLoginResult:" + serverLoginResult);

        Intent intent = new Intent("com.zenlavex.vihometv.login_finish_action");
        intent.putExtra("loginResult", result);
        intent.putExtra("loginServerResult", serverLoginResult);
        sendBroadcast(intent);
    }


    /**
     * Queries the user's families through an anonymous QueryFamilys. Only a non-null, successful
     * result posts the two refresh events; a failure posts nothing.
     */
    private void queryFamilies(String userId) {
        new QueryFamilys() {

            @Override
            public void onQueryFamilysResult(BaseEvent event) {
                if (event != null && event.isSuccess()) {
                    EventBus.getDefault().post(new MainEvent(12));
                    EventBus.getDefault().post(new HomeViewRefreshEvent(2));
                }
            }
        }.queryFamilys(userId);
    }


    /**
     * createCommandReceiver must run first, because the receiver it builds is registered below.
     * Screen-off is also in the local filter, so the command receiver's screen-off branch runs
     * only when that action is sent through LocalBroadcastManager.
     */
    private void registerReceivers() {
        // 创建广播
        createCommandReceiver();
        // 创建意图过滤器
        IntentFilter filter = new IntentFilter();
        // An intent must carry one of these actions to reach the receiver at all. The extra-driven
        // commands therefore need to be sent with an action such as viCenter_action.
        filter.addAction("viCenter_action");
        filter.addAction("LOAD_DATA");
        filter.addAction("tableName");
        filter.addAction("Login365");
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // 注册广播
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(commandReceiver, filter);

        //开始注册关闭屏幕广播
        screenReceiver = new PhoneScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);

        //开始注册语言广播
        localeReceiver = new LocaleChangeReceiver();
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);

        // A failed system registration is only logged. If the first call throws, the locale
        // receiver stays unregistered, and unregisterReceivers catches the exception this causes.
        try {
            registerReceiver(screenReceiver, screenFilter);
            registerReceiver(localeReceiver, localeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新本地数据，如设备描述和提示信息
     */
    private void updateLocalData() {

        // Asks for the device descriptions changed since the newest update time stored locally.
        // The result callback below is empty, so the outcome is ignored here.
        DeviceDescBaseDao ddbd = new DeviceDescBaseDao();
        long lastUpdateTime = ddbd.selLatestUpdateTime();
        DeviceDescLoader ddl = new DeviceDescLoader(appContext) {

            @Override
            public void onDeviceDescResult(int event, String msg) {
            }
        };

        ddl.getDeviceDescs(AppTool.getSource(appContext), lastUpdateTime);

        // Tips are cached per phone language with a version number, and the stored version for the
        // current language is passed to HttpUtils2.getTips. A null reply leaves the cache as it
        // was.
        String language = PhoneUtil.getPhoneLanguage(appContext);
        int tipsVersion = TipsPrefs.getTipsVersion(language);
        JSONObject json = HttpUtils2.getTips(language, tipsVersion);
        if (json != null) {
            try {
                // Both fields are read before anything is saved. If either is missing or
                // malformed, the JSONException skips both setters and the old version and list
                // stay together.
                int resultTipsVersion = json.getInt("tipsVersion");
                JSONArray tipsArray = json.getJSONArray("tipsList");
                TipsPrefs.setTipsVersion(language, resultTipsVersion);
                TipsPrefs.setTips(language, tipsArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reconnects only when a network is up and the phone is not joined to a device's own access
     * point. It is called from network changes and locale changes, in both cases only while a user
     * is logged in.
     */
    private void reconnectIfNeeded() {
        if (NetUtil.isNetworkEnable(appContext)) {
            if (NetUtil.isWifiDeviceAP(appContext)) {
                MyLogger.commLog().w("Phone connect homemate's ap,don't reconnect.");
                return;
            }

            // The reconnector is created on the first call and reused afterwards; its override
            // only calls the base result handler.
            if(reconnectTask == null){
                reconnectTask = new HubReconnector(appContext){
                    @Override
                    public void onReconnectResult(ReconnectAction action, int enjoyResult, boolean isRestarted) {
                        super.onReconnectResult(action, enjoyResult, isRestarted);
                    }
                };
            }
            reconnectTask.reconnectServer();

        } else {
            MyLogger.commLog().w("Net disconnect,do not reconnect.");
        }
    }

    /**
     * Branches are tested in order and only the first match runs: the four action names first,
     * then the extras. An intent sent with LOAD_DATA, tableName or Login365 never reaches the
     * extra-based branches. An intent carrying several extras runs only the earliest one, for
     * example cancelLogin365 wins over queryLatestMessage.
     */
    private void createCommandReceiver() {
        commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (null == intent)
                    return;
                String action = intent.getAction();
                MyLogger.commLog().d("action:" + action + ",receiver:" + this + ",service:" + ViCenterService.this);
                // When the screen turns off while the app is in the foreground, the time the app
                // went to the background is saved.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    MyLogger.commLog().d("Screen off.");
                    if (AppTool.isAppOnForeground(appContext)) {
                        MyLogger.commLog().w("Screen off.User lock the phone.");
                        BackgroundTimePrefs.saveStartBackgroundTime2(appContext);
                    }
                } else if ("LOAD_DATA".equals(action)) {
                    // LOAD_DATA without a loadParam extra is ignored without a log, unlike the
                    // tableName branch. The service adds itself as listener on each request, so
                    // results come back in onLoadServerFinish.
                    if (intent.hasExtra("loadParam")) {
                        LoadParam loadParam = (LoadParam) intent.getSerializableExtra("loadParam");
                        MyLogger.kLog().d("Ready to load " + loadParam);

                        LoadServer loadServer = LoadServer.getInstance(appContext);
                        loadServer.addOnLoadServerListener(ViCenterService.this);
                        loadServer.loadServer(loadParam);

                    }
                } else if ("tableName".equals(action)) {
                    if (intent.hasExtra("loadParam")) {
                        LoadParam loadParam = (LoadParam) intent.getSerializableExtra("loadParam");
                        MyLogger.kLog().d("Ready to load " + loadParam);
                        // Table-load results come back in onLoadTableFinish.
                        LoadTable loadTable = LoadTable.getInstance(appContext);
                        loadTable.addOnLoadTableListener(ViCenterService.this);
                        loadTable.load(loadParam);
                    } else {
                        MyLogger.kLog().e("Could not get load param");
                    }
                } else if ("Login365".equals(action)) {
                    // Logs in with the cached user name, its stored MD5 password and the current
                    // family, and masks the password in the log. This path neither cancels a
                    // pending login nor adds a tracker key, unlike the login in onStartCommand.
                    String userName = UserCache.getCurrentUserName(context);
                    String password = UserCache.getMd5Password(context, userName);
                    String familyId = FamilyManage.getCurrentFamilyId();
                    MyLogger.kLog().d("Ready to login homemate" +
                            "\nuserName:" + userName +
                            "\npassword:" + (StringUtil.isEmpty(password) ? "" : "******") +
                            "\nfamilyId:" + familyId);
                    loginManager.addListener(ViCenterService.this);
                    loginManager.login(LoginParam.getLoginServerParam(userName, password, familyId));
                } else if (intent.hasExtra("cancelLogin365") && intent.getBooleanExtra("cancelLogin365", false)) {
                    MyLogger.commLog().w("Cancel login365.");
                    // onCreate sets loginManager before the receivers are registered, so the
                    // manager is normally present when this runs.
                    if (loginManager != null) {
                        loginManager.cancelLogin();
                    }
                } else if (intent.hasExtra("queryLatestMessage") && intent.getBooleanExtra("queryLatestMessage", false)) {
                    // Results of the latest-message query arrive in onMessages2.
                    String familyId = intent.getStringExtra("familyId");
                    LastMessageManager lastMessageManager = LastMessageManager.getInstance(appContext);
                    lastMessageManager.addListener(ViCenterService.this);
                    lastMessageManager.queryLastMessage(familyId);
                } else if (intent.hasExtra("queryUserMessageType")) {
                    String familyId = intent.getStringExtra("familyId");
                    UserMessageManager userMessageManager = UserMessageManager.getInstance(appContext);
                    userMessageManager.addListener(ViCenterService.this);
                    // Type 0 queries common messages for the current user and family, and type 1
                    // queries security messages. Any other value, including the default -1 when
                    // the extra is not an int, registers the listener and queries nothing.
                    int type = intent.getIntExtra("queryUserMessageType", -1);
                    if (type == 0) {
                        String userId = UserCache.getCurrentUserId(appContext);
                        userMessageManager.queryCommonMessages(userId, familyId);
                    } else if (type == 1) {
                        userMessageManager.querySecurityMessages(familyId);
                    }
                } else if (intent.hasExtra("doubleClickExitApp") && intent.getBooleanExtra("doubleClickExitApp", false)) {
                    MyLogger.kLog().w("Double click exit app.");
                    // Only detaches the listeners; the receivers, the heartbeat and the service
                    // itself keep running.
                    releaseListeners();
                } else if (intent.hasExtra("getUserFamilyInfo") && intent.getBooleanExtra("getUserFamilyInfo", false)) {
                    String userId = UserCache.getCurrentUserId(context);
                    MyLogger.kLog().d("Get user(" + userId + ") family info.");
                    queryFamilies(userId);
                } else if (intent.hasExtra("hb")) {
                    // A true hb extra makes an immediate heartbeat attempt with false, the same
                    // call used after a server load.
                    boolean heartbeat = intent.getBooleanExtra("hb", false);
                    if (heartbeat && heartbeatManager != null) {
                        heartbeatManager.tryHeartbeat(false);
                    }
                }
            }
        };
    }

    /**
     * Must run before registerReceivers, so that the Login365 and cancel branches find a manager.
     */
    private void initLoginManager() {
        loginManager = LoginManager.getInstance(appContext);
    }

    /**
     * Sent as a system broadcast near the start of the init task, before the reconnect clear, the
     * login and the local data update run.
     */
    private void sendServiceInitFinish() {
        MyLogger.commLog().d();
        sendBroadcast(new Intent("com.zenlavex.vihometv.service_init_finish_action"));
    }

    /**
     * Each group has its own try, so a failure to unregister the local receiver still lets the
     * system receivers be removed.
     */
    private void unregisterReceivers() {
        // 取消注册的意图过滤器
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(screenReceiver);
            unregisterReceiver(localeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches this service from the login, table-load and message singletons so they stop calling
     * back into it. NetChangeHelper and the family checker are released separately in onDestroy.
     */
    private void releaseListeners() {
        if (loginManager != null) {
            loginManager.removeListener(this);
        }
        LoadTable.getInstance(appContext).removeListener(this);
        LastMessageManager.getInstance(appContext).removeListener(this);
        UserMessageManager.getInstance(appContext).removeListener(this);
    }


    @Override
    public void onNetChanged() {
        // The net type is only logged; reconnectIfNeeded checks network availability again itself.
        int netType = NetUtil.judgeNetConnect(appContext);
        MyLogger.commLog().d("Current net status is " + NetUtil.getNetStateStr(netType));
        if (UserManage.getInstance(appContext).isLogined()) {
            reconnectIfNeeded();
        } else {
            MyLogger.kLog().w("User is logout,don't reconnect.");
        }
    }

    @Override
    public void onError2(int requestCode) {
    }

    /**
     * Reloads the image settings, then asks AppInfoLoader for app info newer than the stored
     * update time. On event 0 the setting is read again from the database into the static
     * ViHomeApplication.sAppSetting, and an init_appsetting broadcast is sent. Any other event
     * keeps the old value.
     */
    public void initAppSetting(Context context) {
        HMImageUtil.reInitImageConfig(context);
        AppInfoLoader appInfoLoader = new AppInfoLoader();
        appInfoLoader.setListener(new AppInfoLoader.AppInfoListener() {
            @Override
            public void onResult(int event, String msg) {
                if (event == 0) {
                    ViHomeApplication.sAppSetting = new AppSettingDao().getAppSettingInfo(Constant.SOURCE, "Android");
                    MyLogger.hlog().d("Get AppSetting is " + ViHomeApplication.sAppSetting);
                    Intent intent = new Intent("init_appsetting");
                    BroadcastUtil.sendBroadcast(appContext, intent);
                }
            }
        });
        appInfoLoader.getAppInfo(AppTool.getSource(ViHomeApplication.getAppContext()), new AppSettingDao().getLastUpdateTime());
    }

    @Override
    public void onReconnectResult(ReconnectAction reconnectAction, int enjoyResult) {
        MyLogger.commLog().d("action:" + reconnectAction + ",result:" + enjoyResult);
    }

    @Override
    public void onReconnectResult(ReconnectAction reconnectAction, int enjoyResult, boolean isRestarted) {
        MyLogger.commLog().d("action:" + reconnectAction + ",result:" + enjoyResult + ",isLocal:" + isRestarted);
    }

    @Override
    public void onLoginResult(String userId, String familyId, int result) {
        MyLogger.kLog().d("userId:" + userId + ",familyId:" + familyId + ",result:" + result);
        String key = LoginManager.class.getSimpleName();
        if (loginActionTracker.notContains(key)) {
            MyLogger.kLog().e("Login action is removed or not start.");
            return;
        }
        loginActionTracker.remove(key);

        // delay is the elapsed time negated, so it is zero or below. If init began 300 ms ago,
        // diffTime is 300 and delay is -300, and the event is posted at once. The thread that
        // waits delay plus one second runs only for a launch-time login that failed on the
        // password when no whole millisecond has passed.
        long diffTime = Math.abs(System.currentTimeMillis() - initStartTime);
        final long delay = 0L - diffTime;
        if (startApp && delay >= 0
                && result == ErrorCode.USER_PASSWORD_ERROR) {
            MyLogger.commLog().w("还在Launch界面已经回调登录密码错误结果，等待" + delay + "ms时间后通知主界面");
            new Thread() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(delay + 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // result is effectively final, so the thread can read it.
                    EventBus.getDefault().post(new MainEvent(new Login365Event(result)));
                }
            }.start();
        } else {
            EventBus.getDefault().post(new MainEvent(new Login365Event(result)));
        }

        // Sent right away even when the EventBus post is deferred, so broadcast listeners can see
        // the result before EventBus subscribers do.
        sendLoginResultBroadcast(result, result);
    }

    @Override
    public void onLoadServerFinish(List<String> tableNames, int result) {
        MyLogger.commLog().d("tableNames:" + tableNames + ",result:" + result + ",this:" + this);
        if (result != 12 && heartbeatManager != null) {
            heartbeatManager.tryHeartbeat(false);
        }
    }

    @Override
    public void onLoadTableFinish(LoadTarget loadTarget, boolean hasRemoteData, int result) {
        MyLogger.commLog().d("loadTarget:" + loadTarget + ",hasData:" + hasRemoteData + ",result:" + result);
    }


    @Override
    public void onMessages2(List<MessageLast> messages) {
        if (messages != null && messages.size() > 0) {
            EventBus.getDefault().post(new ViewEvent(FamilyManage.getCurrentFamilyId(), 6
                    , "messageLast", 0));
        }
    }

    @Override
    public void onMessages(List<MessageSecurity> messages) {
        if (CollectionUtils.isNotEmpty(messages)) {
            EventBus.getDefault().post(new ViewEvent(FamilyManage.getCurrentFamilyId(), 10,
                    "messageSecurity", 0));
        }
    }

    @Override
    public void onError(int requestCode) {
    }

    @Override
    public void onFamilyChanged(List<Family> familyList) {
        MyLogger.kLog().d("familyList:" + familyList);
        if (CollectionUtils.isEmpty(familyList)) {
            FamilyManage.gotoFamilyJoinActivity(this);
        }
    }

    @Override
    public void onHeartbeat(boolean firstTrick) {
        MyLogger.kLog().d("firstTrick:" + firstTrick);
        if (!firstTrick) {
            KeepLiveHelper.restartMoonService(appContext, ViCenterService.class.getSimpleName());
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = ViHomeApplication.getAppContext();
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        long start = System.currentTimeMillis();
        MyLogger.commLog().d("mAppContext:" + appContext);
        initLoginManager();
        registerReceivers();
        MyLogger.kLog().i("Cost " + (System.currentTimeMillis() - start) + "ms");
        loginActionTracker = new StringSetTracker();
        heartbeatManager = new HeartbeatManager(getApplicationContext());
        heartbeatManager.setListener(this);
        familyChangeChecker = CheckFamilyChange.getInstance();
        familyChangeChecker.registerListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String intentSource;
        // The key is spelled intentSourcce and must match exactly what onDestroy writes when it
        // restarts the service.
        if (intent != null && intent.hasExtra("intentSourcce")) {
            intentSource = intent.getStringExtra("intentSourcce");
        } else {
            intentSource = "";
        }
        Runnable task = new Runnable() {

            @Override
            public void run() {

                // Runs on the executor thread, which also carries the direct HTTP call in
                // updateLocalData.
                initAppSetting(appContext);
                // 检测app是否在前台
                boolean isAppForeground = AppTool.isAppOnForeground(appContext);
                String phoneBrand = android.os.Build.BRAND;
                String phoneModel = Build.MODEL;
                int vcode = AppTool.getAppVersionCode(appContext);
                String vname = AppTool.getAppVersionName(appContext);

                // Builds a network label for the log only: the Wi-Fi SSID, or a fixed label for
                // mobile data or for no network.
                String mobileNetInfo = "";
                if (NetUtil.isNetworkEnable(appContext)) {
                    mobileNetInfo = NetUtil.isWifi(appContext) ? WifiUtil.getWifiSSID(appContext) : "移动网络";
                } else {
                    mobileNetInfo = "无网络";
                }
                MyLogger.commLog().i("onStartCommand()-Start init." +
                        " app是否在前台:" + isAppForeground +
                        "," +
                        "手机网络：" + mobileNetInfo +
                        "," +
                        "version:v" + vname + "_" + vcode +
                        "," +
                        "phone:" + phoneBrand + "_" + phoneModel +
                        "," +
                        "uuid:" + AppDataCache.getAppUuid() +
                        "," +
                        "service:" + ViCenterService.this);


                long start = System.currentTimeMillis();
                // Stamped before any login starts, so onLoginResult measures elapsed time from
                // this point.
                initStartTime = System.currentTimeMillis();
                sendServiceInitFinish();

                Reconnect reconnect = Reconnect.getInstance();
                // Clears the reconnect state before a login from this start can begin.
                reconnect.clear();

                MyLogger.kLog().d(intentSource + " start VicenterService");

                // A login happens only when the intent carries login set to true. The loginConfig
                // extra supplies the credentials and the startApp flag.
                if (intent != null && intent.hasExtra("login")) {

                    boolean isLogin = intent.getBooleanExtra("login", false);
                    LoginParam loginParam = null;
                    if (intent != null && intent.hasExtra("loginConfig")) {
                        loginParam = (LoginParam) intent.getSerializableExtra("loginConfig");
                        startApp = loginParam.startApp;
                    }

                    if (isLogin) {
                        String userName = loginParam.userName;
                        String password = loginParam.md5Password;
                        // A missing user name or password logs out the current user instead of
                        // logging in.
                        if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {
                            UserManage.getInstance(appContext).exitAccount(UserCache.getCurrentUserId(appContext));
                        } else {
                            // Cancels a pending login and any reconnect, and clears the load
                            // listeners, before the new login starts. The tracker key is added
                            // before login() so that onLoginResult accepts the result.
                            if (loginManager.isLoginPending()) {
                                loginManager.cancelLogin();
                                MyLogger.kLog().e("正在登陆，取消上一次登陆操作。");
                            }
                            reconnect.cancel();
                            LoadUtil.clearAllLoadDataListener(appContext);
                            loginActionTracker.add(LoginManager.class.getSimpleName());
                            loginManager.addListener(ViCenterService.this);
                            loginManager.login(loginParam);
                        }
                    }
                }

                MyLogger.commLog().d("Finish init.Cost " + (System.currentTimeMillis() - start) + "ms");
                // Runs after the login has been started. On each start the push service is started
                // and this service subscribes to network changes.
                updateLocalData();
                startService(new Intent(ViCenterService.this, InfoPushService.class));
                NetChangeHelper.getInstance(appContext).addListener(ViCenterService.this);
            }
        };
        TaskExecutor2.getInstance().execute(task);

        // With a logged-in user, MoonService is stopped and started again and a keep-alive job is
        // scheduled. A logged-out start only tries a heartbeat with false.
        if (UserManage.getInstance(appContext).isLogined()) {
            // && binds tighter than ||, so this reads "the intent has login, or the source is
            // non-empty". A sticky restart with a null intent has an empty source and takes the
            // true branch.
            if (intent != null && intent.hasExtra("login") || !TextUtils.isEmpty(intentSource)) {
                heartbeatManager.tryHeartbeat(false);
            } else {
                MyLogger.kLog().d("Service is restart,ready to try heartbeat now.");
                heartbeatManager.tryHeartbeat(true);
            }
            try {
                Intent innerService = new Intent(this, MoonService.class);
                stopService(innerService);
                startService(innerService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            KeepLiveHelper.scheduleJob(getApplicationContext());
        } else {
            MyLogger.kLog().w("User is logout,don't start moonService.");
            heartbeatManager.tryHeartbeat(false);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (heartbeatManager != null) {
            heartbeatManager.stopHeartbeat();
        }
        releaseListeners();
        Reconnect.getInstance().cancel();
        NetChangeHelper.getInstance(appContext).removeListener(this);
        CheckFamilyChange.getInstance().unregisterListener(this);
        unregisterReceivers();
        if (!AppTool.isStopService(this)) {
            MyLogger.commLog().e("Restart VicenterService.");
            Intent intent = new Intent(this, ViCenterService.class);
            intent.putExtra("intentSourcce", ViCenterService.class.getSimpleName());
            startService(intent);
        }
        MyLogger.kLog().e("ViCenterService destroy" + this);
    }


    /**
     * <b/>
     * 功能描述:语言切换广播接收.(已登录时重连服务器。) \n
     */
    class LocaleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLogger.kLog().i("onReceive Action=" + intent.getAction());
            if (intent != null && intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                MyLogger.kLog().i("Phone Lnguage Change");
                if (UserManage.getInstance(context).isLogined()) {
                    reconnectIfNeeded();
                } else {
                    MyLogger.kLog().w("User is logout");
                }
            }
        }
    }
}
