/*
 * Logs the client into the server or into one gateway, and hands the result and key to the
 * subclass through onKeyResult or onUidKeyResult. connect runs on the socket task executor. It
 * marks the user as logging in, records the last host, and asks the ServerHostFetcher for the
 * account's host. onHostResult then picks a host, connectSocket opens the socket if needed, and
 * onServerConnected either sends a client-info command or posts a failure RequestKeyEvent.
 * connectGateway does the same for a uid and records the command serial in pendingUids, which
 * onEventMainThread uses to tell gateway replies from server replies. When Constant.SDK is 1,
 * connect skips the network and posts result 1 locally.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.event.RequestKeyEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.PhoneUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 登录基类。登录到服务器/登录到单个设备/获取秘钥
 */
public abstract class LoginModel extends BaseRequestController {

    /**
     * Shared TaskExecutor2 instance; host lookup, socket connects and gateway logins all run
     * through its submitSocketTask.
     */
    private TaskExecutor2 workExecutor;
    private Context context;
    private String appVersion;
    private String deviceModel;
    /**
     * Created once by initHostCallback and reused by every later connect call, so its callback
     * always reads the current reConnectSocket, lastServerHost and canceled fields.
     */
    private ServerHostFetcher hostCallback;

    /**
     * Volatile so that a value written by cancel or connect is seen by the host callback, which
     * may run on another thread; it is checked only when a host result arrives.
     */
    private volatile boolean canceled = false;
    /**
     * Host known before the lookup starts; onHostResult compares it with the fetched host to
     * decide whether the socket must be reconnected.
     */
    private String lastServerHost;
    /**
     * Maps the serial of each gateway client-info command to its uid. An entry means the reply
     * belongs to onUidKeyResult; an absent serial means a server login. Entries are removed when
     * their result is handled or when cancel runs.
     */
    private ConcurrentHashMap<Long, String/*uid*/> pendingUids;
    /**
     * Caller's request to reconnect the server socket even when the host has not changed.
     */
    private boolean reConnectSocket;

    public LoginModel(Context context) {
        this.context = context;
        appVersion = AppTool.getAppVersionCode(context) + "";
        deviceModel = AppTool.getPhoneCompany() + " " + AppTool.getPhoneModel();
        this.pendingUids = new ConcurrentHashMap<Long, String>();
        this.pendingUids.clear();
        this.workExecutor = TaskExecutor2.getInstance();
    }

    /**
     * Builds the client-info command with the phone's OS version and language. Result 0 sends it
     * to the server with uid "server", state 2 and target 1. Any other result is turned into a
     * RequestKeyEvent with cmd 0 on the same serial, so it takes the same route through
     * onEventMainThread as a real reply and ends in onKeyResult, because the serial is not in
     * pendingUids.
     */
    private void onServerConnected(int connResult) {
        String phoneSystemVersion = PhoneUtil.getPhoneSystemVersion();
        String language = PhoneUtil.getLanguage(context);
        Command command = CommandBuilder.buildClientInfo(context, appVersion, phoneSystemVersion, deviceModel, language);
        if (connResult == 0) {
            command.setUid("server");
            RequestConfig requestConfig = command.getRequestConfig();
            requestConfig.state = 2;
            requestConfig.target = 1;
            doRequestAsync(context, this, command);
        } else {
            MyLogger.commLog().e("Fail to connect server,connectResult:" + connResult);
            // Registers before posting so that this object receives the failure event it is about
            // to post.
            registerEvent(this);
            synchronized (mSerials) {
                mSerials.add(command.getSerial());
            }
            EventBus.getDefault().post(new RequestKeyEvent(0, command.getSerial(), connResult, null, null));
        }
    }

    private void initHostCallback() {
        if (hostCallback == null) {
            hostCallback = new ServerHostFetcher() {

                @Override
                public void onHostResult(final String userName, final String hostName, final int result) {
                    MyLogger.commLog().d("userName:" + userName + ",ip:" + hostName + ",result:" + result + ",reConnectSocket:" + reConnectSocket);
                    // After cancel the fetched host is dropped: no socket connect is made and no
                    // result event is posted.
                    if (canceled) {
                        MyLogger.commLog().w("Obtain server host has been canceled.");
                    } else {
                        workExecutor.submitSocketTask(new Runnable() {

                            @Override
                            public void run() {
                                // Result 0 means the lookup returned a host, and it becomes
                                // MinaSocket.sServerHost.
                                if (result == 0) {
                                    MinaSocket.sServerHost = hostName;
                                    boolean reconnect = reConnectSocket;
                                    // Forces a reconnect when no previous host is known or the
                                    // host changed. Example: last host "a" and new host "b" give
                                    // reconnect true even if connect was called with false.
                                    if (TextUtils.isEmpty(lastServerHost) || !lastServerHost.equals(hostName)) {//取上次登录的ip地址判断ip地址不同，重新登录
                                        reconnect = true;
                                    }
                                    MyLogger.kLog().d("oldServerIp:" + lastServerHost + ",newIp:" + hostName + ",reConnSocket:" + reconnect);
                                    connectSocket(reconnect);
                                } else {
                                    if (result != 319) {
                                        NetUtil.isNetworkEnable(context);
                                    }
                                    // 如果获取ip不成功，需要获取上次使用服务器做为登录服务器ip
                                    String serverHost = HostManager.getHost(context, userName);
                                    if (TextUtils.isEmpty(serverHost)) {
                                        serverHost = HostManager.getCurrentServerHost();
                                        //使用上次使用服务器登录
                                        MyLogger.commLog().w("Could not obtain host,use last host " + serverHost);
                                    }
                                    if (TextUtils.isEmpty(serverHost)) {
                                        serverHost = Constant.SERVER_HOST;
                                        //因为本地保存的ip地址为空,则连接默认的ip地址
                                        MyLogger.commLog().w("Could not obtain last host,use default host " + serverHost);
                                    }

                                    // The chosen fallback host is stored as both the current host
                                    // and this user's host, and the socket is always reconnected.
                                    MinaSocket.sServerHost = serverHost;
                                    HostManager.saveCurrentServerHost(serverHost);
                                    //保存该用户使用的服务器地址
                                    HostManager.saveHost(context, userName, serverHost);
                                    connectSocket(true);
                                }
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * Connects to HostManager.getCurrentServerHost(), not to the fetched host passed around above.
     * If the socket is down, connectResult starts at 257 and a connect is attempted. Example:
     * socket already connected and reconnect false gives 0 with no new connect, so
     * onServerConnected sends client info over the open socket.
     */
    private void connectSocket(boolean reconnect) {
        int connectResult = 0;
        if (!MinaSocket.isServerConnected()) {
            connectResult = 257;
        }
        //需要重连或者socket未连接时，重新连接服务器
        if (reconnect || connectResult != 0) {
            connectResult = MinaSocket.connectServer(HostManager.getCurrentServerHost());
        }
        onServerConnected(connectResult);
    }

    /**
     * 停止发送命令
     */
    public void cancel() {
        // Sets the flag first so that a host lookup still in flight is ignored, then unregisters
        // from events, stops requests and forgets pending gateway serials.
        canceled = true;
        unregisterEvent(this);
        stopRequest();
        pendingUids.clear();
    }

    /**
     * 登录服务器
     *
     * @param userName 用户名
     * @param reconn   是否重新连接socket
     */
    public void connect(boolean reconn, final String userName) {
        // Stored before the task is submitted because the host callback reads it later on another
        // task.
        reConnectSocket = reconn;
        canceled = false;
        // Local mode: no host lookup or socket; requestKeyLocal posts a result straight away.
        if (Constant.SDK == 1) {
            requestKeyLocal();
        } else {
            initHostCallback();
            workExecutor.submitSocketTask(new Runnable() {

                @Override
                public void run() {
                    // Marks the user's login status as -1 before the lookup starts.
                    UserCache.setLoginStatus(context, userName, -1);
                    // Prefers the current server host and falls back to the host saved for this
                    // user; the result may still be empty, which onHostResult treats as a change
                    // of host.
                    lastServerHost = HostManager.getCurrentServerHost();
                    if (TextUtils.isEmpty(lastServerHost)) {
                        lastServerHost = HostManager.getHost(context, userName);
                    }
                    hostCallback.obtainServerIpForAccount(context, userName);
                }
            });
        }
    }

    /**
     * Logs in as the user name currently held in UserCache.
     */
    public void connect(boolean reconn) {
        reConnectSocket = reconn;
        String userName = UserCache.getCurrentUserName(context);
        connect(reconn, userName);
    }

    /**
     * 本地模式，不连接服务器，直接返回结果
     */
    private void requestKeyLocal() {
        String phoneSystemVersion = "";
        String language = "";
        Command command = CommandBuilder.buildClientInfo(context, appVersion, phoneSystemVersion, deviceModel, language);
        registerEvent(this);
        synchronized (mSerials) {
            mSerials.add(command.getSerial());
        }
        EventBus.getDefault().post(new RequestKeyEvent(0, command.getSerial(), 1, null, null));
    }

    /**
     * 网关登录成功/失败结果
     */
    public final void onEventMainThread(RequestKeyEvent requestKeyEvent) {
        MyLogger.commLog().d("event:" + requestKeyEvent);
        long serial = requestKeyEvent.getSerial();
        int cmd = requestKeyEvent.getCmd();
        // Only cmd 0 events whose serial passes needProcess are handled; others are logged and
        // ignored.
        if (needProcess(serial) && cmd == 0) {
            stopRequest(serial);
            synchronized (this) {
                if (pendingUids.containsKey(serial)) {
                    // Removed even on failure so the serial cannot be matched again; the session
                    // id is saved either way.
                    String uid = pendingUids.remove(serial);//可能返回失败结果,需要移除uid
                    SessionIdCache.saveGatewaySessionId2(uid, requestKeyEvent.getSessionId());
                    if (requestKeyEvent.getResult() != 0) {
                        // Any non-zero gateway result sets this uid's socket mode to 1.
                        SocketModePrefs.setSocketMode(context, uid, 1);
                    }
                    onUidKeyResult(uid, requestKeyEvent.getResult(), requestKeyEvent.getKey());
                } else {
                    // A serial not in pendingUids is treated as a server login, so its session id
                    // is saved as the server session.
                    SessionIdCache.saveOSessionId(requestKeyEvent.getSessionId());
                    onKeyResult(requestKeyEvent.getResult(), requestKeyEvent.getKey());
                }
            }
        } else {
            MyLogger.commLog().e("Serial not equal." + "reSerial:" + serial + ",serials:" + mSerials);
        }
    }

    /**
     * 返回登录服务信息。0表示登录成功。
     *
     * @param result   结果
     * @param key      key
     */
    abstract public void onKeyResult(int result, String key);

    /**
     * Runs on the socket task executor: marks the uid as logging in and connects to that gateway.
     * The serial is put in pendingUids before sending, so the reply or failure is routed to
     * onUidKeyResult.
     */
    public void connectGateway(final String uid) {
        MyLogger.commLog().d("uid:" + uid);
        canceled = false;
        workExecutor.submitSocketTask(new Runnable() {

            @Override
            public void run() {
                int connectResult;
                UserCache.setLoginStatus(context, uid, -1);
                connectResult = MinaSocket.connectGateway(uid);
                String phoneSystemVersion = PhoneUtil.getPhoneSystemVersion();
                String language = PhoneUtil.getLanguage(context);
                Command command = CommandBuilder.buildClientInfo(context, appVersion, phoneSystemVersion, deviceModel, language);
                long serial = command.getSerial();
                synchronized (mSerials) {
                    pendingUids.put(serial, uid);
                }
                // Connected: sends client info to the uid with state 1 and target 0.
                if (connectResult == 0) {
                    command.setUid(uid);
                    RequestConfig requestConfig = command.getRequestConfig();
                    requestConfig.state = 1;
                    requestConfig.target = 0;
                    doRequestAsync(context, LoginModel.this, command);
                } else {
                    // When the network is not enabled, the failure is reported as 319 instead of
                    // the connect result.
                    if (!NetUtil.isNetworkEnable(context)) {
                        connectResult = 319;
                    }
                    MyLogger.commLog().e("Fail to connect " + uid + ",connectResult:" + connectResult);
                    registerEvent(LoginModel.this);
                    synchronized (mSerials) {
                        mSerials.add(command.getSerial());
                    }
                    EventBus.getDefault().post(new RequestKeyEvent(0, serial, connectResult, null, null));
                }
            }
        });
    }

    /**
     * 返回连接的结果
     */
    abstract public void onUidKeyResult(String uid, int result, String key);

    /**
     * Turns a request error into a RequestKeyEvent with cmd 0. If this object is registered on
     * EventBus the event is posted; otherwise onEventMainThread is called directly, so the
     * subclass still gets a result.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        MyLogger.commLog().e("uid:" + uid + ",serial:" + serial + ",errorCode:" + resultCode);
        RequestKeyEvent event = new RequestKeyEvent(0, serial, resultCode, null, null);
        if (isRegisterEvent(this)) {//有注册,走事件
            MyLogger.commLog().i("EventBus has been register this event." + "uid:" + uid + ",serial:" + serial + ",errorCode:" + resultCode);
            EventBus.getDefault().post(event);
        } else {//未注册,不走事件
            MyLogger.commLog().w("No register this EventBus." + "uid:" + uid + ",serial:" + serial + ",errorCode:" + resultCode);
            onEventMainThread(event);
        }
    }
}
