/*
 * Runs one reconnect action at a time from a shared FIFO queue, bringing the app back to a hub
 * over the local network or to the server, and reports each result to the action's listener. The
 * head action becomes mCurrentReconnectAction. checkReconnect picks a channel, and doReconnect
 * either probes an existing login with a heartbeat or starts a fresh one. The local path is
 * search, then hub key, then hub login; the remote path is server key, then server login. Every
 * outcome (login, key, search, heartbeat or the 30-second timeout) goes through checkCallback. It
 * notifies the listener, removes the head and any queued actions that can reuse the result, and
 * then starts the next head.
 */
package com.zenlavex.homemate.core.reconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.event.PullEvent;
import com.zenlavex.homemate.model.base.HubKeyListener;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.base.RequestKeyManager;
import com.zenlavex.homemate.model.base.ServerKeyListener;
import com.zenlavex.homemate.model.TokenReportRequest;
import com.zenlavex.homemate.model.heartbeat.HeartbeatRequest;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.LoginResultHandler;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.data.IpCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * Description :重连队列中每个重连动作只请求一次；重连动作超过超时时间没有得到回调则按超时回调，并执行下一个重连动作。
 * 执行重连动作前先判断用局域网还是远程：局域网则先搜索网关，找到后请求网关密钥并登录网关；
 * 远程则请求服务器密钥并登录服务器。
 */

public class Reconnect implements HubKeyListener, ServerKeyListener {

    /**
     * Each action gets this long, counted from checkReconnect, before the handler reports
     * ErrorCode.TIMEOUT for it and moves the queue on.
     */
    private static final int TIME_TIMEOUT = 30 * 1000;
    /**
     * A single lock shared by singleton creation, the queue and the found-uid set;
     * checkCallbackOther and callbackAll iterate the queue only while it is held.
     */
    private static final String LOCK_RECONNECT = "reconnecLock";
    private static final int WHAT_TIMEOUT = 1;
    private static final int LOGIN_TYPE_SEARCH = 0;
    private static final int LOGIN_TYPE_REQUEST_KEY = 1;
    private Context mContext;
    private static Reconnect sReconnect;
    private RequestKeyManager mRequestKeyManager;
    private String password;
    private String userName;
    private LoginResultHandler mClientLogin;
    private Handler mHandler;
    private SearchGateway mSearchGateway;
    /**
     * Gateway uids seen by the latest search. They are cleared before each search, refilled in
     * onSearch and read again in onHubKeyResult to decide whether a local-only failure becomes
     * result 349.
     */
    private volatile ConcurrentHashSet<String> mLocalFoundUids = new ConcurrentHashSet<>();
    /**
     * The action whose result is awaited. Key, login, heartbeat and timeout callbacks are all
     * matched against its uid, and results carrying another uid are ignored.
     */
    private volatile ReconnectAction mCurrentReconnectAction;

    public static final String SERVER = "server";
    /**
     * Static FIFO whose head is the running action. Only reconnect adds to it; checkCallback,
     * checkCallbackOther, callbackAll and clear remove from it.
     */
    private static volatile LinkedList<ReconnectAction> mReconnectQue = new LinkedList<>();

    /**
     * Lazily creates the single instance; creation is re-checked inside the lock so concurrent
     * callers build only one.
     */
    public static Reconnect getInstance() {
        if (sReconnect == null) {
            initObject();
        }
        return sReconnect;
    }

    private static void initObject() {
        synchronized (LOCK_RECONNECT) {
            if (sReconnect == null) {
                sReconnect = new Reconnect();
            }
        }
    }

    private Reconnect() {
        initReconnect(ViHomeApplication.getAppContext());
    }

    /**
     * The search, key manager and login handler are created before the timeout handler; all of
     * them reach back into this instance through their callbacks.
     */
    private void initReconnect(Context context) {
        mContext = context;
        initSearchGateway();
        initRequestKey();
        initLogin();
        initHandler();
    }

    private void initHandler() {
        // Bound to the main looper, so the timeout check runs on the UI thread. The only message
        // ever posted is WHAT_TIMEOUT.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHAT_TIMEOUT) {
                    MyLogger.commLog().e("Reconnect timeout.\nmCurrentReconnectAction:" + mCurrentReconnectAction);
                    if (mCurrentReconnectAction != null && mCurrentReconnectAction.getUid() != null) {
                        // A timeout is reported with isLan false and advances the queue exactly
                        // like any other result would.
                        checkCallback(mCurrentReconnectAction.getUid(), ErrorCode.TIMEOUT, false);
                    } else {
                        MyLogger.kLog().e(mReconnectQue);
                    }
                }
            }
        };
    }

    private void initLogin() {
        mClientLogin = new LoginResultHandler(mContext) {
            @Override
            public void onHubResult(String uid, int result) {
                MyLogger.commLog().d("uid:" + uid + ",result:" + result);
                // Hub login results carry a uid and are reported as local results; checkCallback
                // drops them when the uid is not the current action's.
                checkCallback(uid, result, true);
            }

            @Override
            protected void onGatewayReset(String uid, boolean isLocalReset) {
                MyLogger.kLog().w(uid + " is reset.");
            }

            @Override
            public void onServerResult(String userId, int result) {
                MyLogger.commLog().d("userId:" + userId + ",result:" + result + ",mLocalFoundUids:" + mLocalFoundUids);
                // A successful server login re-reports the token and posts PullEvent(true) before
                // the action is completed.
                if (result == ErrorCode.SUCCESS) {
                    reportToken();
                    EventBus.getDefault().post(new PullEvent(true));
                }
                // Server results carry only a user id, so they are credited to whichever action is
                // current.
                if (mCurrentReconnectAction != null && mCurrentReconnectAction.getUid() != null) {
                    checkCallback(mCurrentReconnectAction.getUid(), result, false);
                } else {
                    MyLogger.commLog().e("mCurrentReconnectAction:" + mCurrentReconnectAction);
                }
            }

        };
    }

    private void reportToken() {
        new TokenReportRequest(mContext) {
            @Override
            public void onReportTokenResult(int result) {
                MyLogger.commLog().d("onTokenReportResult()-result=" + result);
            }
        }.reportToken();
    }

    private void initRequestKey() {
        mRequestKeyManager = RequestKeyManager.getInstance(mContext);
    }

    private void initSearchGateway() {
        mSearchGateway = new SearchGateway(mContext) {
            @Override
            public void onSearch(List<GatewayInfo> gatewayInfos) {
                MyLogger.commLog().i("gatewayInfos:" + gatewayInfos + "\n mCurrentReconnectAction:" + mCurrentReconnectAction);
                // Rebuilds the found-uid set under the lock from this search's gateways; an empty
                // or null list leaves it empty.
                synchronized (LOCK_RECONNECT) {
                    mLocalFoundUids.clear();
                    if (gatewayInfos != null && !gatewayInfos.isEmpty()) {
                        if (mLocalFoundUids == null) {
                            mLocalFoundUids = new ConcurrentHashSet<>();
                        } else {
                            mLocalFoundUids.clear();
                        }
                        for (GatewayInfo info : gatewayInfos) {
                            mLocalFoundUids.add(info.uid);
                        }
                    }
                }
                if (mCurrentReconnectAction != null && mCurrentReconnectAction.getUid() != null) {
                    String uid = mCurrentReconnectAction.getUid();
                    RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
                    // If the gateway was not found, a local-only action (state 1) ends with result
                    // 349. Any other action is switched to the server, and socket mode 1 is saved
                    // for the uid.
                    if (!mLocalFoundUids.contains(uid)) {
                        if (requestConfig.state == 1) {
                            MyLogger.commLog().w("Could not found " + uid + " at local and can not switch to server,checkCallback now.");
                            checkCallback(uid, 349, false);
                        } else {
                            MyLogger.commLog().w("Could not found " + uid + " at local,try to server");
                            setTarget(mCurrentReconnectAction, 1);
                            mCurrentReconnectAction.setCurrentTarget(1);
                            SocketModePrefs.setSocketMode(mContext, uid, 1);
                            // Already connected and logged in to the server: the action succeeds
                            // at once with result 0 and no new login.
                            if (isServerLogined()) {
                                MyLogger.kLog().i("Found app has been connected server,callback now.");
                                checkCallback(uid, 0, false);
                            } else {
                                doReconnect(mCurrentReconnectAction, uid, false);
                            }
                        }
                    } else {
                        // Found locally: register as hub key listener before the request so
                        // onHubKeyResult receives the answer, which continues to hub login.
                        mRequestKeyManager.addHubKeyListener(Reconnect.this);
                        mRequestKeyManager.requestHubKey(uid, true);
                    }
                }
            }
        };
    }

    /**
     * Clears the previous results first so the set only ever reflects the search now starting.
     */
    private void doSearchGateway() {
        synchronized (LOCK_RECONNECT) {
            mLocalFoundUids.clear();
        }
        mSearchGateway.search();
    }

    /**
     * Processing starts only if the queue was empty; otherwise the action waits. Example: A is
     * running and B is added. When A's result arrives, B is either answered by checkCallbackOther
     * or becomes the next head.
     */
    public void reconnect(ReconnectAction reconnectAction) {
        boolean isQueEmpty = true;
        synchronized (LOCK_RECONNECT) {
            isQueEmpty = mReconnectQue.isEmpty();
            mReconnectQue.add(reconnectAction);
            if (!isQueEmpty) {
                MyLogger.commLog().d("Reconnect queue has reconnect action.\nAll reconnect actions are " + mReconnectQue);
            }
        }
        if (isQueEmpty) {
            checkReconnect(reconnectAction);
        }
    }

    /**
     * Peeks without removing; the head stays queued until its own result arrives in checkCallback.
     */
    private ReconnectAction getNextReconnectAction() {
        synchronized (LOCK_RECONNECT) {
            if (mReconnectQue.isEmpty()) {
                return null;
            }
            return mReconnectQue.getFirst();
        }
    }

    /**
     * @param uid   重连动作对应的uid
     * @param isLan 是否通过局域网连接
     */
    private void checkCallback(String uid, int result, boolean isLan) {
        MyLogger.commLog().d("Before checkCallback " + uid + " reconnect result is " + result + ",isLocal:" + isLan + "\nmCurrentReconnectAction:" + mCurrentReconnectAction);
        if (mCurrentReconnectAction != null) {
            String currentUid = mCurrentReconnectAction.getUid();
            if (currentUid != null && currentUid.equals(uid)) {
                if (NetUtil.judgeNetConnect(mContext) == 0) {//手机此时断网
                    callbackAll(ErrorCode.NET_DISCONNECT, false);
                } else {
                    callback(mCurrentReconnectAction, result, isLan);
                    synchronized (LOCK_RECONNECT) {
                        if (!mReconnectQue.isEmpty()) {
                            try {
                                // Removes the current action; checkReconnect is only ever given
                                // the queue head, so the first element is the action just
                                // reported.
                                mReconnectQue.removeFirst();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs inside the same lock as the removal, so actions answered by this
                        // result are gone before the next head is read.
                        checkCallbackOther(result, isLan);
                    }
                    //检查重连队列是否有重连动作
                    ReconnectAction nextReconnectAction = getNextReconnectAction();
                    mCurrentReconnectAction = nextReconnectAction;
                    if (mCurrentReconnectAction != null) {
                        checkReconnect(mCurrentReconnectAction);
                    } else {
                        MyLogger.commLog().i("没有需要等待重连操作。nextReconnectAction：" + nextReconnectAction);
                    }
                }
            } else {
                MyLogger.commLog().e("checkCallback object is error.");
            }
        }
    }

    /**
     * 回调并移除队列中可以共用当前重连结果的重连动作
     */
    private void checkCallbackOther(int result, boolean isLan) {
        if (mCurrentReconnectAction == null) {
            MyLogger.kLog().e("mCurrentReconnectAction is null");
            return;
        }
        RequestConfig curRequestConfig = mCurrentReconnectAction.getRequestConfig();
        if (curRequestConfig == null) {
            MyLogger.kLog().e("curRequestConfig is null");
            return;
        }
        int curState = curRequestConfig.state;
        int curType = mCurrentReconnectAction.getReconnectType();
        String curUid = mCurrentReconnectAction.getUid();
        ArrayList<ReconnectAction> reconnectActions = new ArrayList<>();
        if (result == ErrorCode.SUCCESS) {
            // After local-only success, same-uid actions are answered. If the current type is 0,
            // those with state 1 or 0 qualify; otherwise only type-1 actions with state 1 qualify.
            if (curState == 1) {//仅本地
                for (ReconnectAction action : mReconnectQue) {
                    String uid = action.getUid();
                    if (curUid.equals(uid)) {
                        RequestConfig requestConfig = action.getRequestConfig();
                        int targetState = requestConfig.state;
                        if (curType == 0) {
                            if (targetState == 1 || targetState == 0) {
                                reconnectActions.add(action);
                            }
                        } else if (action.getReconnectType() == 1) {
                            if (targetState == 1) {
                                reconnectActions.add(action);
                            }
                        }
                    }
                }
            } else if (curState == 2) {//仅远程
                for (ReconnectAction action : mReconnectQue) {
                    RequestConfig requestConfig = action.getRequestConfig();
                    int targetState = requestConfig.state;
                    if (curType == 0) {
                        if (targetState == 2) {
                            reconnectActions.add(action);
                        }
                    } else if (action.getReconnectType() == 1) {
                        if (targetState == 2) {
                            reconnectActions.add(action);
                        }
                    }
                }
            } else {//其他情况
                for (ReconnectAction action : mReconnectQue) {
                    String uid = action.getUid();
                    RequestConfig requestConfig = action.getRequestConfig();
                    int targetState = requestConfig.state;
                    if (curUid.equals(uid)) {
                        // On the same uid, a remote success covers states 0 and 2, and a local
                        // success covers 0 and 1. Any other uid is answered only by a remote
                        // success with state 2.
                        if ((!isLan && targetState != 1) || (isLan && (targetState == 1 || targetState == 0))) {
                            reconnectActions.add(action);
                        }
                    } else if (!isLan && targetState == 2) {//连接服务器成功，其他仅远程的动作都回调
                        reconnectActions.add(action);
                    }
                }
            }
        } else {//其他错误
            for (ReconnectAction action : mReconnectQue) {
                String uid = action.getUid();
                RequestConfig requestConfig = action.getRequestConfig();
                int targetState = requestConfig.state;
                // The && binds tighter than ||. A failure answers same-uid actions, every queued
                // action when the current state is 0, and state-2 actions when the current state
                // is 2. Example: current uid A with state 0 fails, so a queued B with state 1
                // fails too.
                if (curUid.equals(uid) || curState == 0 || curState == 2 && targetState == curState) {
                    reconnectActions.add(action);
                }
            }
        }
        MyLogger.commLog().i("reconnectActions:" + reconnectActions);
        if (!reconnectActions.isEmpty()) {
            for (ReconnectAction requestAction : reconnectActions) {
                callback(requestAction, result, isLan);
                try {
                    mReconnectQue.remove(requestAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels the pending timeout before notifying. Type-1 actions receive the two-argument
     * overload; all others also receive isLan.
     */
    private void callback(ReconnectAction reconnectAction, int result, boolean isLan) {
        stopCheckReconnectTimeout();
        if (reconnectAction != null) {
            ReconnectListener listener = reconnectAction.getReconnectListener();
            if (listener != null) {
                if (reconnectAction.getReconnectType() == 1) {
                    listener.onReconnectResult(reconnectAction, result);
                } else {
                    listener.onReconnectResult(reconnectAction, result, isLan);
                }
            }
        }
    }

    /**
     * Notifies every queued action with the same result, then empties the queue and the found-uid
     * set.
     */
    private void callbackAll(int result, boolean isLan) {
        MyLogger.commLog().d("result:" + result + ",isLocal:" + isLan);
        synchronized (LOCK_RECONNECT) {
            if (mReconnectQue != null && !mReconnectQue.isEmpty()) {
                for (ReconnectAction action : mReconnectQue) {
                    if (action != null) {
                        callback(action, result, isLan);
                    }
                }
            }
            mReconnectQue.clear();
        }
        mLocalFoundUids.clear();
    }

    /**
     * Clears everything on the handler, which only ever holds the timeout message.
     */
    private void stopCheckReconnectTimeout() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 重连，优先用局域网连接。局域网连接条件是:当前连接方式为局域网和已连过本地,没有网关信息为首次的。否则用远程(连接服务器)。
     *
     * @param reconnectAction 要重连的动作
     */
    private void checkReconnect(ReconnectAction reconnectAction) {
        MyLogger.commLog().d("reconnectAction:" + reconnectAction);
        mCurrentReconnectAction = reconnectAction;
        RequestConfig requestConfig = reconnectAction.getRequestConfig();
        String uid = reconnectAction.getUid();
        int targetState = requestConfig.state;
        int netState = NetUtil.judgeNetConnect(mContext);
        if (netState == 0) {//手机此时断网
            callbackAll(ErrorCode.NET_DISCONNECT, false);
            return;
        } else if (netState == 2 && targetState == 1) {
            checkCallback(uid, 349, false);
            return;
        }
        // Kept in fields because isServerLogined and reconnectServer read userName later.
        userName = UserCache.getCurrentUserName(mContext);
        password = UserCache.getMd5Password(mContext, userName);
        if (reconnectAction.getReconnectType() == 0) {
            if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {//未登录
                checkCallback(uid, ErrorCode.USER_PASSWORD_ERROR, false);
                return;
            }
        }
        // Started only after the early exits, which complete the action through checkCallback and
        // need no timer.
        checkReconnectTimeout();
        boolean isLan = isLocal(uid, netState, targetState);
        doReconnect(reconnectAction, uid, isLan);
    }

    /**
     * State 1 always uses the local network and state 2 never does. State 0 uses it only on net
     * state 1, when any one of these holds: no cached gateway IP, NetUtil.isLocalLan, or saved
     * socket mode 0. Example: state 0 on net state 2 goes to the server.
     */
    private boolean isLocal(String uid, int netState, int targetState) {
        boolean useLocal = false;
        if (targetState == 1) {
            useLocal = true;
        } else {
            if (targetState == 0) {
                if ((netState == 1)) {
                    //如果网关IP为空或在局域网内就用网关密钥，否则用服务器密钥
                    boolean isLocalLan = (IpCache.getGatewayIp(mContext, uid) == null || NetUtil.isLocalLan(mContext, uid) || SocketModePrefs.getSocketMode(mContext, uid) == 0);
                    if (isLocalLan) {
                        useLocal = true;
                    }
                }
            }
        }
        return useLocal;
    }

    /**
     * Requires both an open server socket and stored login status 0 for the cached user.
     */
    private boolean isServerLogined() {
        boolean serverLogined = MinaSocket.isServerConnected() && UserCache.getLoginStatus(mContext, userName) == 0;
        return serverLogined;
    }

    /**
     * Restarts the 30-second window for the action now being started.
     */
    private void checkReconnectTimeout() {
        stopCheckReconnectTimeout();
        mHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, TIME_TIMEOUT);
    }

    /**
     * If the chosen channel is already logged in, a heartbeat probes it first. Success completes
     * the action directly, and failure falls back to a full hub or server reconnect.
     */
    private void doReconnect(ReconnectAction reconnectAction, String uid, boolean isLan) {
        if (isLan) {
            if (canTestHubHeartbeat(mContext, uid)) {//登录网关了测试心跳是否正常
                MyLogger.kLog().i("Test hub heartbeat is ok?");
                // Config for the probe: state 1 and target 0 address the hub locally; the remote
                // probe below uses state 2 and target 1.
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.state = 1;
                requestConfig.type = 2;
                requestConfig.target = 0;
                new HeartbeatRequest(mContext){
                    @Override
                    public void onHeartbeatResult(int result) {
                        super.onHeartbeatResult(result);
                        MyLogger.kLog().d("uid:"+uid+",result:"+result);
                        // Unregisters this one-shot request before handling the result, so a later
                        // event cannot deliver it again.
                        unregisterEvent(this);
                        if(result == ErrorCode.SUCCESS){
                            // A working local link saves socket mode 0, which isLocal later reads
                            // as a reason to prefer the local network.
                            SocketModePrefs.setSocketMode(mContext,uid,0);
                            checkCallback(uid, result, true);
                        }else{
                            reconnectHub(reconnectAction, uid);
                        }
                    }
                }.sendLocalHeartbeat(uid,requestConfig);
            } else {
                reconnectHub(reconnectAction, uid);
            }
        } else {
            if (canTestSearverHeartbeat()) {//登录服务器了测试心跳是否正常
                MyLogger.kLog().i("Test server heartbeat is ok ?");
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.state = 2;
                requestConfig.type = 2;
                requestConfig.target = 1;
                new HeartbeatRequest(mContext){
                    @Override
                    public void onHeartbeatResult(int result) {
                        super.onHeartbeatResult(result);
                        MyLogger.kLog().d("result:"+result);
                        unregisterEvent(this);
                        if(result == ErrorCode.SUCCESS){
                            // A working server link re-reports the token, as a server login does.
                            // Socket mode is saved only for a non-empty uid.
                            reportToken();
                            if(!TextUtils.isEmpty(uid)){
                                SocketModePrefs.setSocketMode(mContext,uid,1);
                            }
                            checkCallback(uid, result, false);
                        }else{
                            reconnectServer(reconnectAction);
                        }
                    }
                }.sendRemoteHeartbeat(requestConfig);
            } else {
                reconnectServer(reconnectAction);
            }
        }
    }

    /**
     * 重连网关
     */
    private void reconnectHub(ReconnectAction reconnectAction, String uid) {
        if (reconnectAction != null) {
            setTarget(reconnectAction, 0);
            reconnectAction.setCurrentTarget(0);
            if (!NetUtil.isWifi(mContext) && reconnectAction.getRequestConfig().state == 1) {
                checkCallback(uid, 349, false);
            } else {
                reconnectAction.setLoginType(LOGIN_TYPE_SEARCH);
                doSearchGateway();
            }
        } else {
            MyLogger.kLog().w("reconnectAction is null");
        }
    }

    /**
     * Writes the action's own RequestConfig; onHubKeyResult and onServerKeyResult read its target
     * to accept or drop results.
     */
    private void setTarget(ReconnectAction reconnectAction, int target) {
        RequestConfig requestConfig = reconnectAction.getRequestConfig();
        if (requestConfig != null) {
            requestConfig.target = target;
        }
    }

    /**
     * 重连服务器
     */
    private void reconnectServer(ReconnectAction reconnectAction) {
        if (mCurrentReconnectAction != null) {
            mRequestKeyManager.addServerKeyListener(this);
            setTarget(reconnectAction, 1);
            reconnectAction.setCurrentTarget(1);
            if (mCurrentReconnectAction.getReconnectType() == 1) {
                mRequestKeyManager.requestServerKey(userName, false);
            } else {
                doReconnectServerKey();
            }
        }
    }

    private void doReconnectServerKey() {
        MyLogger.commLog().d();
        mRequestKeyManager.requestServerKey(userName, true);
    }

    @Override
    public void onServerKeyResult(String serverKey, int serverResult) {
        MyLogger.commLog().d("server result:" + serverResult);
        if (mCurrentReconnectAction == null) {
            MyLogger.commLog().e("mCurrentReconnectAction is null");
            return;
        }
        RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
        if (requestConfig != null && requestConfig.state == 1) {
            MyLogger.kLog().e("当前重连action仅仅支持本地操作，不处理申请服务器密钥结果。" + mCurrentReconnectAction);
            return;
        } else if (requestConfig != null && requestConfig.target != 1) {
            MyLogger.kLog().e("当前重连action正在跟网关通信，不处理申请服务器密钥结果。" + mCurrentReconnectAction);
            return;
        }
        removeRequestKeyListener(false);
        String uid = mCurrentReconnectAction.getUid();
        if (mCurrentReconnectAction.getReconnectType() == 1 || serverResult != 0) {
            checkCallback(uid, serverResult, false);
            return;
        }
        // Credentials are read again because they may have changed since checkReconnect cached
        // them.
        userName = UserCache.getCurrentUserName(mContext);
        password = UserCache.getMd5Password(mContext, userName);
        String familyId = FamilyManage.getCurrentFamilyId();
        LoginParam loginParam = LoginParam.getLoginServerParam(userName, password,familyId);
        mClientLogin.login(loginParam);
    }

    /**
     * Which overload is called depends on the action's reconnect type, as chosen in callback.
     */
    public interface ReconnectListener {
        /**
         * @param isLan  连接局域网
         */
        void onReconnectResult(ReconnectAction action, int result, boolean isLan);

        void onReconnectResult(ReconnectAction action, int result);
    }

    @Override
    public void onHubKeyResult(String uid, String hubKey, int hubResult) {
        MyLogger.commLog().d("uid:" + uid + ",result:" + hubResult);
        if (mCurrentReconnectAction == null) {
            MyLogger.commLog().e("mCurrentReconnectAction is null");
            return;
        }
        RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
        if (requestConfig != null && requestConfig.state == 2) {
            MyLogger.kLog().e("当前重连action仅仅支持远程操作，不处理申请网关密钥结果。" + mCurrentReconnectAction);
            return;
        } else if (requestConfig != null && requestConfig.target != 0) {
            MyLogger.kLog().e("当前重连action正在跟服务器通信，不处理申请网关密钥结果。" + mCurrentReconnectAction);
            return;
        }
        removeRequestKeyListener(true);
        if (hubResult != 0) {
            SocketModePrefs.setSocketMode(mContext, uid, 1);
        }
        int loginType = mCurrentReconnectAction.getLoginType();
        if (hubResult == 0) {//登录到本地
            userName = UserCache.getCurrentUserName(mContext);
            password = UserCache.getMd5Password(mContext, userName);
            String familyId = FamilyManage.getCurrentFamilyId();
            mClientLogin.login(LoginParam.getLoginHubParam(uid, userName, password,familyId));
        } else {
            // After a key request not started by a search: on Wi-Fi it retries by searching. On
            // other networks, a local-only action ends with 349, an existing server login counts
            // as success, and otherwise the server is tried.
            if (loginType == LOGIN_TYPE_REQUEST_KEY) {
                MyLogger.commLog().w("Request " + uid + " key is failed,try do search ");
                if (NetUtil.isWifi(mContext)) {
                    mCurrentReconnectAction.setLoginType(LOGIN_TYPE_SEARCH);
                    doSearchGateway();
                } else {
                    //非WiFi：仅本地的动作直接回调；已登录服务器则回调成功，否则尝试连接服务器
                    if (requestConfig.state == 1) {
                        checkCallback(uid, 349, false);
                    } else if (isServerLogined()) {
                        MyLogger.commLog().i("Request " + uid + " key fail but user has been logined server,checkCallback success now.");
                        checkCallback(uid, 0, false);
                    } else {
                        MyLogger.commLog().w("Request " + uid + " key fail and user not login server,try server.");
                        setTarget(mCurrentReconnectAction, 1);
                        mCurrentReconnectAction.setCurrentTarget(1);
                        doReconnect(mCurrentReconnectAction, uid, false);
                    }
                }
            } else {
                // After a search-started request, an either-channel action falls back to the
                // server, or succeeds at once if already logged in. Other actions report the hub
                // result, replaced by 349 when a local-only action's uid was missing from the last
                // search.
                if (requestConfig.state == 0) {
                    if (isServerLogined()) {
                        MyLogger.commLog().i("Request " + uid + " key fail but user has been logined server,checkCallback success now.");
                        checkCallback(uid, 0, false);
                    } else {
                        MyLogger.commLog().w("Request " + uid + " key fail and user not login server,try server.");
                        setTarget(mCurrentReconnectAction, 1);
                        mCurrentReconnectAction.setCurrentTarget(1);
                        doReconnect(mCurrentReconnectAction, uid, false);
                    }
                } else {
                    int result = hubResult;
                    if (requestConfig.state == 1 && !mLocalFoundUids.contains(uid)) {
                        result = 349;
                    }
                    checkCallback(uid, result, false);
                }
            }
        }
    }

    /**
     * Removes only the listener for the key type named, leaving the other registered.
     */
    private void removeRequestKeyListener(boolean isHub) {
        if (mRequestKeyManager != null) {
            if (isHub) {
                mRequestKeyManager.removeHubKeyListener(this);
            } else {
                mRequestKeyManager.removeServerKeyListener(this);
            }
        }
    }

    /**
     * Either condition is enough here, unlike canTestSearverHeartbeat, which needs both a
     * connected socket and a successful login.
     */
    public boolean canServerRequest() {
        return MinaSocket.isServerConnected() || UserManage.getInstance(mContext).isLoginSuccess();
    }

    /**
     * Stops the search, key requests, both listeners, pending logins and the timer, then empties
     * the queue without notifying any listener.
     */
    public void cancel() {
        MyLogger.kLog().e("取消所有重连");
        if (mSearchGateway != null) {
            mSearchGateway.stopSearch();
        }
        mRequestKeyManager.cancelAllRequests();
        removeRequestKeyListener(true);
        removeRequestKeyListener(false);
        if (mClientLogin != null) {
            mClientLogin.cancelAll();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clear();
    }

    /**
     * 服务器是否登录
     *
     * @return true:登录成功切可以测试心跳；false:不可以测试心跳(如手机断网了)
     */
    public boolean canTestSearverHeartbeat() {
        boolean result = MinaSocket.isServerConnected() && UserManage.getInstance(mContext).isLoginSuccess();
        return result;
    }

    /**
     * 是否登录网关
     *
     * @return true：登录成功且可进行心跳测试，否则不可以进行心跳测试
     */
    public boolean canTestHubHeartbeat(Context context, String uid) {
        boolean result = GatewayTool.isHubLoginSuccess(context, uid);
        return result;
    }

    /**
     * Drops queued actions and found uids under the lock; no listener is called.
     */
    public void clear() {
        synchronized (LOCK_RECONNECT) {
            mReconnectQue.clear();
            mLocalFoundUids.clear();
        }
    }
}
