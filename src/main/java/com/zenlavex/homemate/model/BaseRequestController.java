/*
 * Base for request controllers that send a Command over MinaSocket under a RetryController timer,
 * track its serial as pending, and route the reply or failure to subclass hooks. A subclass calls
 * doRequestAsync(context, callback, command). That call registers the callback on the default
 * EventBus, stores the command by serial in mSerialCommands and starts a timer. The timer's
 * onRetry sends the data, and its onRetriesExhausted chooses between reconnecting through
 * Reconnect and reporting a failure. Replies arrive in onEventBackgroundThread, which filters them
 * by pending serial and cmd, stops the request and forwards the event to a main-looper Handler.
 * When a reply needs a data reload (isUpdateData), a receiver waits for the load broadcast and
 * resends a rebuilt command. Pending serials are kept either in mSerials or in SerialTracker,
 * chosen by newSerialManage.
 */
package com.zenlavex.homemate.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.RequestTimeoutConfig;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.core.load.LoadedSerials;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectAction;
import com.zenlavex.homemate.core.reconnect.ReconnectCounter;
import com.zenlavex.homemate.core.serial.SerialTracker;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.LoadEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.base.RetryController;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.socket.MessageParser;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.BroadcastUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.ReconnectTool;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.IpCache;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses set cmd, start requests through the protected doRequestAsync and override the empty
 * hooks; one instance can have several requests in flight, each keyed by its serial in
 * requestTimers and mSerialCommands.
 */
public abstract class BaseRequestController {

    /**
     * Message.what value for result events; the Handler sends any other what value to
     * onHandleMessage.
     */
    private static final int WHAT_RESULT = 666666;
    /**
     * Starts as the application context; every call to the protected doRequestAsync overwrites it
     * with the caller's application context.
     */
    public Context mContext = ViHomeApplication.getAppContext();
    /**
     * Selects the serial store: false uses the per-instance mSerials set, true uses the shared
     * SerialTracker singleton. Every save, remove and lookup checks this flag, so switching it
     * while requests are pending would lose track of their serials.
     */
    boolean newSerialManage = false;
    /**
     * isProcessResult only accepts events whose cmd equals this value, so at -1 only events
     * carrying cmd -1 match; a subclass sets it to the command it handles.
     */
    protected int cmd = -1;
    protected EventDataListener eventDataListener;
    private String mChildClassName;
    /**
     * Created lazily on the main looper by initHandler; every send path calls initHandler before
     * touching it.
     */
    private Handler mHander;
    /**
     * Created once by initLoadReceiver and reused; it is registered for one serial's load action
     * at a time.
     */
    private BroadcastReceiver mLoadReceiver;
    /**
     * Holds only the most recently created timer; the timers used for cancelling are the ones
     * stored per serial in requestTimers.
     */
    private RetryController requestTimer;
    /**
     * One timer per serial. stopTimer removes and cancels a single entry, while stopRequest()
     * cancels all entries without removing them.
     */
    private ConcurrentHashMap<Long, RetryController> requestTimers = new ConcurrentHashMap<Long, RetryController>();
    /**
     * Command by serial, kept so a reload or reconnect can rebuild and resend it;
     * stopRequest(serial), stopProcessResult and the reload and reconnect handlers remove entries.
     */
    private ConcurrentHashMap<Long, Command> mSerialCommands = new ConcurrentHashMap<Long, Command>();
    /**
     * Serials sent and still awaiting a reply when newSerialManage is false; every access is also
     * wrapped in a synchronized block on the set.
     */
    protected ConcurrentHashSet<Long> mSerials = new ConcurrentHashSet<Long>();
    private final SerialTracker mSerialManage = SerialTracker.getInstance();
    private DeviceStatusDao mDeviceStatusDao = DeviceStatusDao.getInstance();
    /**
     * Tracks commands that are in a reconnect attempt; isReconnect refuses a command it reports as
     * reconnecting.
     */
    private ReconnectCounter reconnectHepler;

    public BaseRequestController() {
        reconnectHepler = new ReconnectCounter();
        // Uses the runtime class name, so log lines name the subclass rather than this base.
        mChildClassName = getClass().getName();
    }

    /**
     * Failure path used by the timer callbacks: posts a failed BaseEvent to the main thread, then
     * calls the onAsyncException hook on the current thread.
     */
    private void callback(String uid, long serial, int result, Command command) {
        callbackFail(uid, command, result);
        onAsyncException(uid, serial, result);
    }

    private void callbackFail(String uid, Command command, int result) {
        BaseEvent baseEvent = null;
        // A null command, as from doRequestAsync with no command, gives an event with cmd -1 and
        // serial -1.
        if (command == null) {
            baseEvent = new BaseEvent(-1, -1, result);
        } else {
            baseEvent = new BaseEvent(command.getCmd(), command.getSerial(), result);
        }
        baseEvent.setUid(uid);
        // The event is queued on the main-looper Handler, so the main-thread hooks run later on
        // the main thread, not inside this call.
        initHandler();
        Message msg = mHander.obtainMessage(WHAT_RESULT);
        msg.obj = baseEvent;
        mHander.sendMessage(msg);
    }

    /**
     * 异步发送请求
     *
     * @param command 请求参数
     */
    private void doRequestAsync(final Command command) {
        final byte[] data = command.getData();
        final long serial = command.getSerial();
        final RequestConfig requestConfig = command.getRequestConfig();
        final String uid = command.getUid();
        final int cmd = command.getCmd();
        // type 1 marks a send-only request: onRetry stops it after one send and reports nothing.
        final int type = requestConfig.type;
        // target 0 is logged as local; any other target is logged as server.
        final boolean local = requestConfig.target == 0;
        final RequestTimeoutConfig timeoutConfig = requestConfig.requestConf;
        // Each call replaces requestTimer, and the same instance is stored under its serial so
        // stopTimer can cancel it. Both callbacks are driven by RetryController using
        // timeoutConfig.
        requestTimer = new RetryController(timeoutConfig) {

            @Override
            public void onRetriesExhausted() {
                MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",Request timeout.\n" + command);
                // Picks the final result: no network gives NET_DISCONNECT, an allowed reconnect
                // returns early, and otherwise the result is TIMEOUT or 349.
                int result;
                int netConnect = NetUtil.judgeNetConnect(mContext);
                // judgeNetConnect returning 0 is treated as no network everywhere in this class.
                if (netConnect != 0) {
                    /* 控制命令对应的设备离线时不进行重连 */
                    if (cmd == 15 && isCtrlOffline(command)) {
                        result = ErrorCode.TIMEOUT;
                    } else {
                        // A reconnect is only considered when MessageParser allows requests to the
                        // host resolved for this uid; otherwise the request ends with TIMEOUT.
                        if (isCanReconnectSocket(uid, requestConfig)) {
                            // A type 1 reconnect is preferred over type 0 when ReconnectTool
                            // allows it for this cmd. Both branches return without a callback,
                            // because the reconnect listener reports the outcome.
                            if (isCanRequestAfterReconnectSocket(command)) {
                                reconnect(command, 1);
                                return;
                            } else if (isCanReconnect(command)) {
                                reconnect(command, 0);
                                return;
                            } else {
                                MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",Could not reconnect,callback now.");
                                // For state 1 requests, 349 replaces TIMEOUT when netConnect is 2,
                                // or when it is 1 or 3 and isLocalLan is false for this uid.
                                // Example: state 1, netConnect 1, not on the gateway's LAN gives
                                // 349; the same case on the LAN gives TIMEOUT.
                                if (requestConfig.state == 1 && (netConnect == 2 || ((netConnect == 1 || netConnect == 3) && !NetUtil.isLocalLan(mContext, uid)))) {
                                    result = 349;
                                } else {
                                    result = ErrorCode.TIMEOUT;
                                }
                            }
                        } else {
                            MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",Could not reconnect " + uid + " because socket time less 10000 ms." +
                                    "cmd:" + cmd);
                            result = ErrorCode.TIMEOUT;
                        }
                    }
                } else {
                    result = ErrorCode.NET_DISCONNECT;
                }

                String sendType = local ? "local" : "server";
                MyLogger.commLog().w("mChildClassName:" + mChildClassName + "," + sendType + " sendResult(" + result + ")");
                // Posts the failure to the main thread and then calls onAsyncException with the
                // same result.
                callback(uid, serial, result, command);
            }

            @Override
            public void onRetry() {
                final int totalCount = timeoutConfig.totalCount;
                // A config with totalCount 0 fails at once with result 1 and sends nothing.
                if (totalCount == 0) {
                    MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Fail to do request because the totalCount is " + totalCount);
                    stopSendTask(serial);
                    callback(uid, serial, 1, command);
                    return;
                }
                int sendResult = 1;
                final Context context = mContext;
                // A send is only tried when NetUtil reports the network enabled; otherwise the
                // attempt fails with NET_DISCONNECT unless the request is send-only.
                final boolean localEnable = NetUtil.isNetworkEnable(context);
                if (localEnable) {
                    // Null data sends nothing and leaves sendResult at 1, which the checks below
                    // treat as a failed send.
                    if (data != null) {
                        sendResult = MinaSocket.send(uid, data, requestConfig);
                    }
                    // If the serial was dropped during the send, for example by a reply or
                    // stopRequest, the request is torn down without any callback.
                    if (!needProcess(serial)) {
                        MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Reqeuset has been cannceled." + command);
                        stopRequest(serial);
                        return;
                    }
                    // Send-only requests stop after the first send whatever sendResult is, and no
                    // result is reported.
                    if (type == 1) {
                        MyLogger.commLog().v("mChildClassName:" + mChildClassName + ",sendResult:" + sendResult + ",Only do request.command:" + command);
                        stopRequest(serial);
                        return;
                    } else {
                        int connect = NetUtil.judgeNetConnect(context);
                        if (connect != 0) {
                            // A successful send returns with the timer still running, so either
                            // the reply or a later timer callback settles the request.
                            if (sendResult == ErrorCode.SUCCESS) {
                                MyLogger.commLog().v("mChildClassName:" + mChildClassName + ",Send command:" + command);
                                return;
                            } else {
                                // A failed send tries the same reconnect order as on exhaustion.
                                // The timer is stopped first so it cannot fire while the reconnect
                                // is pending.
                                if (isReconnect(command)) {
                                    if (isCanRequestAfterReconnectSocket(command)) {
                                        stopSendTask(serial);
                                        reconnect(command, 1);
                                        return;
                                    } else if (isCanReconnect(command)) {
                                        stopSendTask(serial);
                                        reconnect(command, 0);
                                        return;
                                    }
                                }
                            }
                        } else {
                            // The network dropped between the two checks, so the send result is
                            // reported as NET_DISCONNECT.
                            sendResult = ErrorCode.NET_DISCONNECT;
                        }
                    }
                    String sendType = local ? "local" : "server";
                    MyLogger.commLog().e("mChildClassName:" + mChildClassName + "," + sendType + " sendResult(" + sendResult + ").command:" + command);
                    // Reached after a failed send that could not reconnect, or after the network
                    // dropped; the timer is stopped and the failure is reported below.
                    stopSendTask(serial);
                } else {
                    if (type == 1) {
                        MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",sendResult:" + sendResult + ",Only do request.command:" + command);
                        stopRequest(serial);
                        return;
                    }
                    stopSendTask(serial);
                    sendResult = ErrorCode.NET_DISCONNECT;
                }
                // Only failure paths reach this call; successful, cancelled and send-only attempts
                // returned above.
                callback(uid, serial, sendResult, command);
            }
        };
        // The serial is recorded before the timer starts, so the needProcess check in onRetry and
        // incoming replies find it.
        saveSerial(serial);
        // Cancels any earlier timer under the same serial before storing the new one. This happens
        // when a reload or reconnect resends a command that keeps its old serial.
        stopTimer(serial);
        requestTimers.put(serial, requestTimer);
        requestTimer.start();
    }

    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    /**
     * Key used for mSerialCommands in both reconnect listeners: the command's serial, boxed.
     */
    private Long getCommandMapKey(Command command) {
        return command.getSerial();
    }

    /**
     * Builds the request passed to Reconnect: not forced, login type 0, and carrying the whole
     * command so the listener can look it up by serial and rebuild it.
     */
    private ReconnectAction getReconnectAction(Command command, int reconnectType) {
        final ReconnectAction reconnectAction = new ReconnectAction();
        reconnectAction.setCmd(command.getCmd());
        reconnectAction.setForceReconnect(false);
        reconnectAction.setLoginType(0);
        reconnectAction.setReconnectType(reconnectType);
        reconnectAction.setUid(command.getUid());
        reconnectAction.setRequestConfig(command.getRequestConfig());
        reconnectAction.setCommand(command);
        return reconnectAction;
    }

    /**
     * Lazy and unsynchronized; because the Handler is bound to the main looper, its messages are
     * handled on the main thread whichever thread creates it.
     */
    private void initHandler() {
        if (mHander == null) {
            mHander = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    int what = msg.what;
                    // Result messages go to the success or fail hook according to
                    // BaseEvent.isSuccess(); a result message whose obj is not a BaseEvent is
                    // dropped.
                    if (what == WHAT_RESULT) {
                        if (msg.obj instanceof BaseEvent) {
                            BaseEvent event = (BaseEvent) msg.obj;
                            if (event.isSuccess()) {
                                onMainThreadSuccessResult(event);
                            } else {
                                onMainThreadFailResult(event);
                            }
                        }
                    } else {
                        // Any other what value, such as one built through obtainMessage or
                        // sendMessage, goes to the subclass hook.
                        onHandleMessage(msg);
                    }
                }
            };
        }
    }

    /**
     * 初始化加载数据完成的广播接收器，加载完成后重新发送请求
     */
    private void initLoadReceiver() {
        if (mLoadReceiver == null) {
            mLoadReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast is read as a LoadEvent under LOAD_EVENT, and the receiver
                    // unregisters itself first, so each registration handles one load.
                    LoadEvent event = (LoadEvent) intent
                            .getSerializableExtra("LOAD_EVENT");
                    unregisterReciever();
                    MyLogger.commLog().i("mChildClassName:" + mChildClassName + ",Load data finish,continue to do request.\nevent:" + event);
                    long serial = event.getSerial();
                    // Only positive serials are handled; anything else is logged and ignored.
                    if (serial > 0) {
                        // The command must still be stored; if stopRequest or stopProcessResult
                        // already removed it, the load result is ignored.
                        if (!mSerialCommands.containsKey(serial)) {
                            MyLogger.kLog().e(mSerialCommands + " not contain " + serial);
                            return;
                        }
                        Command command = mSerialCommands.remove(serial);
                        MyLogger.commLog().d("mChildClassName:" + mChildClassName + ",oldCommand:" + command);
                        if (command != null) {
                            String uid = command.getUid();
                            if (!TextUtils.isEmpty(uid)) {
                                int result = event.getResult();
                                /**序列号是否在已经发送的序列号里面**/
                                if (mSerials.contains(serial)) {
                                    // A serial no longer awaiting a reply means the request was
                                    // cancelled, and the load result is dropped.
                                    if (result == ErrorCode.SUCCESS) {
                                        // On a successful load the subclass can cancel the resend
                                        // by returning true from onLoadDataSuccess.
                                        if (onLoadDataSuccess(command)) {
                                            return;
                                        }
                                        //门锁授权开锁数据的判断
                                        if (command.getCmd() == 105) {
                                            JSONObject info = command.getJsonObject();
                                            if (info != null && info.has("deviceId")) {
                                                try {
                                                    String deviceId = command.getJsonObject().getString("deviceId");
                                                    AuthUnlockData authData = AuthUnlockDao.getInstance().getAvailableAuth(deviceId);
                                                    if (AuthUnlockDao.getInstance().isAvailableData(authData)) {
                                                        registerEvent(command.getCallback());
                                                        saveSerial(serial);
                                                        reconnectHepler.removeReconnectKey(command);
                                                        callbackFail(uid, command, 367);
                                                        onAsyncException(uid, serial, 367);
                                                        return;
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // The resend is rebuilt from the stored JSON with serial
                                        // argument -1, and the old serial is dropped from both
                                        // stores before the new command starts.
                                        Command newCommand = CommandBuilder.buildCommandFromJson(mContext,
                                                command.getJsonObject(), -1);
                                        newCommand.setUid(uid);
                                        newCommand.setCallback(command.getCallback());
                                        mSerialCommands.remove(serial);
                                        removeSerial(serial);
                                        // Moves the reload count from the old serial to the new
                                        // command's serial. Example: an old count of 1 stores 2
                                        // for the new serial; isUpdateData stops reloading once
                                        // LoadedSerials.isOverLoaded reports true.
                                        int loadCount = LoadedSerials.getInstance().getLoadedCount(serial) + 1;
                                        LoadedSerials.getInstance().setLoadedCount(newCommand.getSerial(), loadCount);
                                        LoadedSerials.getInstance().removePendingSerial(serial);
                                        String loadingName = TextUtils.isEmpty(uid) ? "server" : uid;
                                        MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",Has been loaded " + loadingName + " " + loadCount + " count");
                                        /**请求数据**/
                                        doRequestAsync(mContext, newCommand.getCallback(), newCommand);
                                    } else {
                                        // A failed load releases the reconnect record,
                                        // re-registers the callback, re-records the serial and
                                        // reports the load result as the request's failure.
                                        reconnectHepler.removeReconnectKey(command);
                                        MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Fail to load " + uid + " data." +
                                                "result:" + result + ",callback now.");
                                        registerEvent(command.getCallback());
                                        saveSerial(serial);
                                        callbackFail(uid, command, result);
                                        onAsyncException(uid, serial, result);
                                    }
                                } else {
                                    MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",mSerials:" + mSerials + " not contain " + serial +
                                            ".The interface maybe has been canceled.");
                                }
                            } else {
                                MyLogger.kLog().e("mChildClassName:" + mChildClassName + ",Invalid uid from " + command);
                            }
                        } else {
                            MyLogger.kLog().e("mChildClassName:" + mChildClassName + ",oldCommand:" + command + " is null.");
                        }
                    } else {
                        MyLogger.kLog().e("mChildClassName:" + mChildClassName + ",Invalid serial:" + serial);
                    }
                }
            };
        }
    }

    /**
     * 判断uid对应的socket是否允许重连
     *
     * @param uid 网关的唯一标识码
     * @return 是否允许重连
     */
    private boolean isCanReconnectSocket(String uid, RequestConfig mRequestConfig) {
        // An empty uid or target 1 resolves to the server host; any other uid resolves to the
        // gateway IP cached by IpCache.
        final int target = mRequestConfig.target;
        if (StringUtil.isEmpty(uid) || target == 1) {
            uid = "server";
        }
        String host;
        if (StringUtil.isEmpty(uid) || uid.equals("server")) {
            host = MinaSocket.sServerHost;
        } else {
            host = IpCache.getGatewayIp(ViHomeApplication.getAppContext(), uid);
        }
        // The decision is left entirely to MessageParser for the resolved host.
        return MessageParser.isRequestAllowed(host);
    }

    /**
     * 是否可以重连
     */
    private boolean isCanReconnect(Command command) {
        // Both reconnect checks share the isReconnect gate; ReconnectTool then decides by cmd
        // whether this kind of reconnect applies.
        if (!isReconnect(command)) {
            return false;
        }
        return ReconnectTool.canReconnect(command.getCmd());
    }

    /**
     * 是否可以在重连后重新请求key
     */
    private boolean isCanRequestAfterReconnectSocket(Command command) {
        if (!isReconnect(command)) {
            return false;
        }
        return ReconnectTool.canReconnectRequestKey(command.getCmd());
    }

    /**
     * 判断是否满足重连的条件
     *
     * @param command 网关的相关请求数据
     * @return 是否允许
     */
    private boolean isReconnect(Command command) {
        // Conditions for any reconnect: a command exists, the network is up, the request config
        // allows it, and the command is not already reconnecting.
        if (command == null) {
            return false;
        }
        /* 1.判断当前网络*/
        int netConnect = NetUtil.judgeNetConnect(mContext);
        if (netConnect == 0) {
            return false;
        }
        /* 2.判断请求配置*/
        RequestConfig config = command.getRequestConfig();
        // type 1 and type 2 requests never reconnect, and state 1 requests reconnect only when
        // netConnect is 1. Example: state 1 with netConnect 2 returns false.
        if (config.type == 1 || config.type == 2) {
            return false;
        } else {
            if (config.state == 1 && netConnect != 1) {
                return false;
            }
        }
        /* 3.判断是否达到最大重连次数*/
        if (reconnectHepler.isReconnecting(command)) {
            MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",isMaxRedoCount:" + true + ",command:" + command);
            return false;
        }
        return true;
    }

    /**
     * 判断控制命令对应的设备是否离线
     *
     * @param command 命令参数
     * @return 是否离线
     */
    private boolean isCtrlOffline(Command command) {
        // Only cmd 15 with a non-null deviceId is checked. A missing deviceId or a JSON error
        // counts as not offline, so the normal reconnect rules apply.
        if (command != null && command.getCmd() == 15) {
            JSONObject jsonObject = command.getJsonObject();
            if (jsonObject != null && !jsonObject.isNull("deviceId")) {
                boolean online = true;
                try {
                    String deviceId = jsonObject.getString("deviceId");
                    online = mDeviceStatusDao.isOnline(deviceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return !online;
            }
        }
        return false;
    }

    /**
     * 注册加载数据完成的广播
     */
    private void registerReciever(long serial) {
        // The action is LOADED_DATA followed by the serial, so only the load for that serial wakes
        // the receiver.
        BroadcastUtil.recBroadcast(mContext, mLoadReceiver, "LOADED_DATA" + serial);
    }

    /**
     * 移除序列号
     *
     * @param serial 序列号
     */
    private void removeSerial(long serial) {
        // With the shared tracker, the serial is marked as replied instead of being removed from a
        // local set.
        if (newSerialManage) {
            mSerialManage.putReplySerial(serial);
        } else {
            synchronized (mSerials) {
                mSerials.remove(serial);
            }
        }
    }

    /**
     * 保存序列号
     *
     * @param serial 序列号
     */
    private void saveSerial(long serial) {
        MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",Record serial " + serial + " on " + this);
        // The log includes this instance, because separate controllers keep separate mSerials
        // sets.
        if (newSerialManage) {
            mSerialManage.putSendSerial(serial);
        } else {
            synchronized (mSerials) {
                mSerials.add(serial);
            }
        }
    }

    /**
     * 停止对应序列号的超时器
     *
     * @param serial 发送数据的唯一标识码
     */
    private void stopTimer(long serial) {
        // Removing before cancelling means a second stopTimer for the same serial finds nothing.
        // Exceptions from cancel are printed and swallowed.
        try {
            RetryController requestTimer = requestTimers.remove(serial);
            if (requestTimer != null) {
                requestTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载数据的广播
     */
    private void unregisterReciever() {
        BroadcastUtil.unregisterBroadcast(mLoadReceiver, mContext);
    }

    /**
     * 在后台线程处理请求结果
     */
    public final void onEventBackgroundThread(BaseEvent event) {
        // EventBus calls this on a background thread for each posted BaseEvent while the
        // controller is registered. isProcessResult keeps only events for this controller's
        // pending serials and cmd.
        if (event == null) {
            return;
        }
        if (!isProcessResult(event)) {
            return;
        }
        long serial = event.getSerial();
        // Stopping before the hooks cancels the timer and forgets the serial, so a late timer
        // callback or a duplicate reply for the same serial fails needProcess.
        stopRequest(serial);
        MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",event:" + event);
        int result = event.getResult();
        // The background hook always runs before the main-thread hook for the same event.
        if (result == ErrorCode.SUCCESS) {
            onBackgroundThreadSuccessResult(event);
        } else {
            onBackgroundThreadFailResult(event);
        }
        /**向主线程发送消息*/
        initHandler();
        Message msg = mHander.obtainMessage(WHAT_RESULT);
        msg.obj = event;
        mHander.sendMessage(msg);
    }

    /**
     * Runs on the EventBus background thread before the event is posted to the main thread; empty
     * by default.
     */
    public void onBackgroundThreadSuccessResult(BaseEvent event) {

    }

    public void onBackgroundThreadFailResult(BaseEvent event) {

    }

    /**
     * 回到主线程进行操作判断
     *
     * @param baseEvent 基本的事件操作
     */
    public void onMainThreadSuccessResult(BaseEvent baseEvent) {

    }

    public void onMainThreadFailResult(BaseEvent baseEvent) {

    }

    /**
     * Receives Handler messages whose what is not WHAT_RESULT, on the main thread.
     */
    protected void onHandleMessage(Message msg) {

    }

    /**
     * Lets subclasses report a failure without a Command; the event has no uid, and
     * onAsyncException is not called.
     */
    protected void callbackFail(int cmd, long serial, int errorCode) {
        BaseEvent baseEvent = new BaseEvent(cmd, serial, errorCode);
        initHandler();
        Message msg = mHander.obtainMessage(WHAT_RESULT);
        msg.obj = baseEvent;
        mHander.sendMessage(msg);
    }

    /**
     * Entry point for subclasses, and the resend path for reload and reconnect. It is synchronized
     * on this controller, so requests on one controller start one at a time.
     */
    protected synchronized void doRequestAsync(Context context, BaseRequestController callback, Command command) {
        mContext = context.getApplicationContext();
        if (command != null) {
            MyLogger.commLog().i("mChildClassName:" + mChildClassName + ",registerEvent: " + callback);
            // The callback must be registered on EventBus to receive replies through
            // onEventBackgroundThread.
            registerEvent(callback);
            command.setCallback(callback);
            String uid = command.getUid();
            RequestConfig requestConfig = command.getRequestConfig();
            // A server-targeted command without a uid gets uid server, the same key
            // isCanReconnectSocket maps to the server host.
            if (requestConfig.target == 1 && uid == null) {
                command.setUid("server");
            }
            // A fresh timeout config is built from the command on every call, including resends
            // after a load or reconnect.
            requestConfig.requestConf = new RequestTimeoutConfig(command);
            // Stored before sending, so a reload or reconnect started by the first attempt can
            // find the command.
            mSerialCommands.put(getCommandMapKey(command), command);
            doRequestAsync(command);
        } else {
            MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Can't obtain command.");
            // A null command fails at once with result 259 and serial -1.
            callbackFail(null, command, 259);
            onAsyncException(null, -1, 259);
        }
    }

    /**
     * 如果不需要处理就立刻拦截
     *
     * @param event 事件
     * @return 是否处理该结果
     */
    protected boolean isProcessResult(BaseEvent event) {
        // A null event passes here, although onEventBackgroundThread already returns early on
        // null.
        if (event == null) {
            return true;
        }
        // Both must hold: the serial is still pending and the event's cmd equals this controller's
        // cmd field.
        return needProcess(event.getSerial()) && cmd == event.getCmd();
    }

    /**
     * 判断是否已经注册
     */
    protected boolean isRegisterEvent(BaseRequestController callback) {
        if (callback == null) {
            MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Request is null");
            return false;
        }
        // Checked under this controller's lock, the same lock registerEvent and unregisterEvent
        // hold around their check and change.
        synchronized (this) {
            return EventBus.getDefault().isRegistered(callback);
        }
    }

    /**
     * 需要重新加载数据时，注册加载完成的广播以便加载后重新请求
     */
    protected final boolean isUpdateData(long serial, int cmd) {
        // Only cmd 41 can start a reload. On true, the timer is stopped and the receiver is
        // registered for this serial, while the serial and stored command stay in place for the
        // receiver's checks.
        if (cmd == 41) {
            // A serial that LoadedSerials reports as over-loaded is refused, and its count is
            // cleared.
            if (LoadedSerials.getInstance().isOverLoaded(serial)) {
                MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Can not load data because " + serial +
                        " has been loaded more than 3 count");
                LoadedSerials.getInstance().removeLoadedCount(serial);
                return false;
            }
            Command command = mSerialCommands.get(serial);
            if (command != null) {
                String uid = command.getUid();
                if (!TextUtils.isEmpty(uid)) {
                    MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",command:" + command);
                    stopSendTask(serial);
                    initLoadReceiver();
                    // The single shared receiver is unregistered first, so a registration left
                    // from an earlier serial is dropped before the new one is added.
                    unregisterReciever();
                    registerReciever(serial);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 序列号是否包含
     *
     * @param serial 序列号
     */
    protected boolean needProcess(long serial) {
        // Returns whether the serial is still awaiting a reply, from whichever store
        // newSerialManage selects.
        if (newSerialManage) {
            return mSerialManage.isAwaitingReply(serial);
        } else {
            synchronized (mSerials) {
                return mSerials.contains(serial);
            }
        }
    }

    /**
     * Messages built here carry a caller-chosen what; any value other than WHAT_RESULT reaches
     * onHandleMessage.
     */
    protected Message obtainMessage(int what) {
        initHandler();
        return mHander.obtainMessage(what);
    }

    protected void onAsyncException(String uid, long serial, int errorCode) {

    }

    /**
     * 加载数据成功后的回调
     *
     * @return true则不再重新请求
     */
    protected boolean onLoadDataSuccess(Command oldCommand) {
        return false;
    }


    /**
     * 重新连接
     *
     * @param command       网关相关的数据
     * @param reconnectType 重连的类型
     */
    protected void reconnect(final Command command, int reconnectType) {
        // The attempt is recorded first, so isReconnect refuses another reconnect for this command
        // while this one is pending.
        reconnectHepler.recordReconnect(command);
        Reconnect reconnect = Reconnect.getInstance();
        ReconnectAction reconnectAction = getReconnectAction(command, reconnectType);
        reconnectAction.setReconnectListener(new Reconnect.ReconnectListener() {
            @Override
            public void onReconnectResult(ReconnectAction reconnectAction, int result) {
                if (reconnectAction == null) {
                    MyLogger.kLog().e("mChildClassName:" + mChildClassName + ",ReconnectAction is null.action:" + reconnectAction);
                    return;
                }
                String uid;
                // An empty uid falls back to server, so the failure callback still carries a uid.
                if (TextUtils.isEmpty(reconnectAction.getUid())) {
                    MyLogger.kLog().w("mChildClassName:" + mChildClassName + ",Could not found uid from " + reconnectAction);
                    uid = "server";
                    reconnectAction.setUid(uid);
                } else {
                    uid = reconnectAction.getUid();
                }
                MyLogger.commLog().d("mChildClassName:" + mChildClassName + ",Rerequest key,result is " + result + ",action:" + reconnectAction);
                Command reconCommand = reconnectAction.getCommand();
                // Only a command still stored is handled; if stopRequest already removed it, the
                // result is only logged.
                if (mSerialCommands != null && mSerialCommands.containsKey(getCommandMapKey(reconCommand))) {
                    Command oldCommand = mSerialCommands.remove(getCommandMapKey(reconCommand));
                    if (result == ErrorCode.SUCCESS) {
                        MyLogger.commLog().i("mChildClassName:" + mChildClassName + ",Request server key success.");
                        // A success without a usable stored command, meaning callback or JSON is
                        // missing, is reported as result 1.
                        if (oldCommand != null && oldCommand.getCallback() != null
                                && oldCommand.getJsonObject() != null) {
                            Command command = CommandBuilder.buildRawCommand(mContext,
                                    oldCommand.getJsonObject(), oldCommand.getCmd(), oldCommand.getSerial());
                            // The old serial is kept, so the resent request still matches the
                            // recorded serial and the caller waiting for it.
                            command.setSerial(oldCommand.getSerial());
                            MyLogger.commLog().i("mChildClassName:" + mChildClassName + ",ready to request again.command:" + command);
                            doRequestAsync(mContext, oldCommand.getCallback(), command);
                            return;
                        } else {
                            result = 1;
                            MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",oldCommand:" + oldCommand);
                        }
                    } else {
                        MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",Fail to request server key");
                    }
                    callbackFail(uid, oldCommand, result);
                    onAsyncException(uid, oldCommand.getSerial(), result);
                } else {
                    MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",mSerialCommands" + mSerialCommands + " not contain " + "server");
                }
            }

            @Override
            public void onReconnectResult(ReconnectAction reconnectAction, int result, boolean isLocalMode) {
                MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",Reconnect result is " + result + ",isLocal:" + isLocalMode + "\n" +
                        "reconnectAction:" + reconnectAction);
                if (reconnectAction == null) {
                    MyLogger.kLog().e("mChildClassName:" + mChildClassName + ",ReconnectAction is null.action:" + reconnectAction);
                    return;
                }
                final String uid = reconnectAction.getUid();
                final boolean isLocalSuccess = isLocalMode;
                Command reconCommand = reconnectAction.getCommand();
                Long key = getCommandMapKey(reconCommand);
                if (mSerialCommands != null && mSerialCommands.containsKey(key)) {
                    boolean legal = false;
                    Command oldCommand = mSerialCommands.remove(key);
                    if (oldCommand != null && oldCommand.getCallback() != null && oldCommand.getJsonObject() != null) {
                        legal = true;
                    }
                    // A legal command whose serial is no longer in mSerials was cancelled in the
                    // meantime, so nothing is reported.
                    if (legal && !mSerials.contains(oldCommand.getSerial())) {
                        MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",mSerials:" + mSerials + " not contain " + oldCommand);
                        return;
                    }
                    // When set, netMode replaces the reported result; -1 keeps result as it is.
                    int netMode = -1;
                    if (result == ErrorCode.SUCCESS) {
                        MyLogger.commLog().i("mChildClassName:" + mChildClassName + "," + uid + " reconnect success.");
                        if (legal) {
                            int state = oldCommand.getRequestConfig().state;
                            // Mode mismatch: a state 2 command reconnected locally reports 1, and
                            // a state 1 command reconnected through the server reports 349. Any
                            // other combination resends the command under its old serial.
                            if (isLocalSuccess && state == 2) {
                                netMode = 1;
                                MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",Not process reconnect result " +
                                        "when callback on local but ask only server");
                            } else if (!isLocalSuccess && state == 1) {
                                netMode = 349;
                                MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",Not process reconnect result " +
                                        "when callback on server but ask only local");
                            } else {
                                Command command = CommandBuilder.buildRawCommand(mContext,
                                        oldCommand.getJsonObject(), oldCommand.getCmd(), oldCommand.getSerial());
                                command.setSerial(oldCommand.getSerial());
                                MyLogger.commLog().i("mChildClassName:" + mChildClassName + "," + uid + " reconnect success," +
                                        "ready to request again.\ncommand:" + command);
                                doRequestAsync(mContext, oldCommand.getCallback(), command);
                                return;
                            }
                        } else {
                            MyLogger.commLog().e("mChildClassName:" + mChildClassName + ",uid:" + uid + ",oldCommand:" + oldCommand);
                            netMode = 1;
                        }
                    } else if (result == ErrorCode.DEVICE_OFFLINE && ProductManage.getInstance().isWifiDeviceByUid(uid) && legal) {
                        int relay = oldCommand.getCmd();
                        if (relay == 15) {
                            callbackFail(uid, oldCommand, result);
                            onAsyncException(uid, oldCommand.getSerial(), result);
                            return;
                        } else {
                            Command command = CommandBuilder.buildRawCommand(mContext,
                                    oldCommand.getJsonObject(), oldCommand.getCmd(), oldCommand.getSerial());
                            command.setSerial(oldCommand.getSerial());
                            MyLogger.commLog().i("mChildClassName:" + mChildClassName + "," + uid + " offline but the operate out of coco," +
                                    "system think reconnect success,ready to request again." +
                                    "command:" + command);
                            doRequestAsync(mContext, oldCommand.getCallback(), command);
                            return;
                        }
                    } else {
                        // A password error sends the app to the login screen unless the uid is a
                        // real gateway, the user is logged in and that gateway's socket is in
                        // local mode.
                        if (result == ErrorCode.USER_PASSWORD_ERROR) {
                            boolean login = !StringUtil.isEmpty(uid) && !uid.equals("server") && UserManage.getInstance(mContext).isLoginSuccess() && SocketModePrefs.isLocalMode(mContext, uid);
                            if (!login) {
                                AppTool.notifyMainToGoToLoginActivity();
                            }
                        } else if (result == 349) {
                            if (legal) {
                                RequestConfig config = oldCommand.getRequestConfig();
                                if (config != null && config.state != 1) {
                                    netMode = 1;
                                }
                            }
                        }
                        MyLogger.commLog().e("mChildClassName:" + mChildClassName + "," + uid + " reconnect fail.");
                    }
                    if (netMode != -1) {
                        result = netMode;
                    }
                    callbackFail(uid, oldCommand, result);
                    onAsyncException(uid, oldCommand.getSerial(), result);
                } else {
                    MyLogger.commLog().w("mChildClassName:" + mChildClassName + ",mSerialCommands" + mSerialCommands + " not contain " + key);
                }
            }
        });
        // The listener is attached before the reconnect starts, so even an immediate result
        // reaches it.
        reconnect.reconnect(reconnectAction);
    }

    /**
     * 注册事件
     *
     * @param callback 需要注册的对象
     */
    protected void registerEvent(BaseRequestController callback) {
        // The check and the registration happen under one lock, so two calls on this controller do
        // not both register the same callback. Registration errors are printed and swallowed.
        synchronized (this) {
            if (!isRegisterEvent(callback)) {
                try {
                    EventBus.getDefault().register(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queues obj on the main-looper Handler with the given what; any value other than WHAT_RESULT
     * is handled by onHandleMessage.
     */
    protected void sendMessage(int what, Object obj) {
        initHandler();
        Message msg = obtainMessage(what);
        msg.obj = obj;
        mHander.sendMessage(msg);
    }

    protected void sendMessage(Message msg) {
        initHandler();
        mHander.sendMessage(msg);
    }

    /**
     * 停止处理对应的结果逻辑
     */
    public void stopProcessResult() {
        MyLogger.kLog().w(getClass().getSimpleName() + " stop request and stop process result");
        // Unregistering first stops new replies reaching onEventBackgroundThread before the
        // pending state is cleared.
        unregisterEvent(this);
        // All timers are cancelled. Only the legacy mSerials store is cleared, so serials in
        // SerialTracker stay recorded. Pending commands in mSerialCommands are dropped too.
        stopRequest();
        mSerialCommands.clear();
    }

    /**
     * 取消所有请求
     */
    protected void stopRequest() {
        MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",Stop all requests by " + getClass().getName());
        // Timers are cancelled but left in requestTimers; a later stopTimer for a serial removes
        // its entry.
        final Set<Map.Entry<Long, RetryController>> entrySet = requestTimers.entrySet();
        for (Map.Entry<Long, RetryController> entry : entrySet) {
            RetryController value = entry.getValue();
            if (value != null) {
                value.cancel();
            }
        }
        // The shared SerialTracker is not touched, so only this controller's own set is cleared.
        if (!newSerialManage) {
            synchronized (mSerials) {
                mSerials.clear();
            }
        }
        // Releases every reconnect record, so later requests can reconnect again.
        reconnectHepler.clear();
    }

    /**
     * 取消请求
     */
    protected void stopRequest(long serial) {
        // Cancels the timer, forgets the serial and the stored command, and releases the command's
        // reconnect record, so a new request may reconnect later.
        MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",Stop request which serial is " + serial + " on " + this);
        stopSendTask(serial);
        removeSerial(serial);
        Command command = mSerialCommands.remove(serial);
        if (command != null) {
            reconnectHepler.removeReconnectKey(command);
        }
    }

    /**
     * 取消超时器
     */
    protected void stopSendTask(long serial) {
        // Unlike stopRequest(serial), this leaves the serial and stored command in place, which
        // lets the reload and reconnect paths resume the request.
        MyLogger.kLog().d("mChildClassName:" + mChildClassName + ",serial:" + serial);
        stopTimer(serial);
    }

    /**
     * 取消注册事件
     *
     * @param callback 需要取消注册的对象
     */
    protected void unregisterEvent(BaseRequestController callback) {
        // The check and the unregistration share this controller's lock, matching registerEvent.
        synchronized (this) {
            if (isRegisterEvent(callback)) {
                EventBus.getDefault().unregister(callback);
            }
        }
    }

}
