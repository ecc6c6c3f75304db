/*
 * Runs one login attempt at a time and passes its outcome to the rest of the app. login() arms a
 * 60-second timeout on a main-looper Handler, then either reports a network failure at once or
 * hands the LoginParam to a LoginController, which answers through the LoginCallback methods.
 * Every result, the timeout included, goes through that Handler, so notification runs on the main
 * thread. Handling a result first clears all queued messages and resets the controller; then
 * listeners, the EventBus, the optional EventDataListener, the center service and the keep-alive
 * job are told.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.PullEvent;
import com.zenlavex.homemate.model.TokenReportRequest;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 管理登录流程并通知登录结果
 */

public class LoginManager implements LoginCallback {

    /**
     * A set, so registering the same listener twice stores it once.
     */
    private ConcurrentHashSet<LoginResultListener> listeners = new ConcurrentHashSet<LoginResultListener>();
    private EventDataListener eventDataListener;
    private LoginController connector;
    private long loginStartTime;


    /**
     * Bound to the main looper; it carries message 1 (result in arg1) and message 12 (the delayed
     * timeout), and its queue also tells isLoginPending whether an attempt is running.
     */
    private Handler handler;
    private static LoginManager instance;
    private Context appContext;

    private LoginManager(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            MyLogger.kLog().e("Could not get context by param");
            appContext = ViHomeApplication.getAppContext();
        }
        initHandler();
        connector = new LoginController((context));
    }

    /**
     * Double-checked lazy singleton: only the first call's context is used, and later arguments
     * are ignored.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized ("loginLock") {
                if (instance == null) {
                    instance = new LoginManager(context);
                }
            }
        }
        return instance;
    }

    private void initHandler() {
        if (appContext == null) {
            MyLogger.kLog().e("context is null");
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1：登录结果，12：登录超时
                if (msg.what == 1) {
                    int result = msg.arg1;
                    if (result == 0) {
                        // Only result 0 counts as success, and only then is the token reported.
                        startSync();
                    }
                    // Removes the pending timeout with every other queued message, so a late
                    // timeout cannot report a second result for the same attempt.
                    cancelLogin();
                    notifyLoginResult(result);
                } else if (msg.what == 12) {
                    cancelLogin();
                    // A timeout is reported to everyone as result 322 once the controller has been
                    // reset.
                    notifyLoginResult(322);
                }
            }
        };
    }

    private void sendResultMessage(int result) {
        Message msg = handler.obtainMessage(1);
        msg.arg1 = result;
        // Controller callbacks and the network check both report through here, so results are
        // handled on the main thread in arrival order.
        handler.sendMessage(msg);
    }

    private void startSync() {
        new TokenReportRequest(appContext) {

            @Override
            public void onReportTokenResult(int result) {
                MyLogger.kLog().d("result:" + result);
            }

        }.reportToken();
    }

    private void notifyLoginResult(int result) {
        long loginCost = System.currentTimeMillis() - loginStartTime;
        MyLogger.kLog().i("Login cost " + loginCost + "ms");
        EventBus.getDefault().post(new PullEvent(result == 0));
        if (CollectionUtils.isNotEmpty(listeners)) {
            Iterator<LoginResultListener> iterator = listeners.iterator();
            // Read once per notification, so every listener sees the same user and family pair,
            // even on failure.
            String currentUserId = UserCache.getCurrentUserId(appContext);
            String currentFamilyId = FamilyManage.getCurrentFamilyId();
            LoginResultListener listener;
            while (iterator.hasNext()) {
                listener = iterator.next();
                if (listener != null) {
                    listener.onLoginResult(currentUserId, currentFamilyId, result);
                }
            }
        }

        if (eventDataListener != null) {
            eventDataListener.onResultReturn(new BaseEvent(null, 0L, result));
        }

        // The center service starts only after success, while the keep-alive job below is
        // scheduled after every outcome.
        if (result == 0) {
            MyLogger.kLog().d("Start VicenterService");
            Intent centerServiceIntent = new Intent(appContext, ViCenterService.class);
            centerServiceIntent.putExtra("intentSourcce", getClass().getSimpleName());
            appContext.startService(centerServiceIntent);
        }

        KeepLiveHelper.scheduleJob(appContext);
    }

    public void login(LoginParam loginParam) {
        loginStartTime = System.currentTimeMillis();
        MyLogger.kLog().d("loginParam:" + loginParam);
        // The timeout is armed before the network check, so even the immediate 319 result passes
        // through cancelLogin and clears it.
        startLoginTimeout();
        if (!NetUtil.isNetworkEnable(appContext)) {
            sendResultMessage(319);
            return;
        }

        connector.resetLogin();
        connector.setLoginCallback(this);
        connector.login(loginParam);
    }

    private void startLoginTimeout() {
        // Dropping any earlier timer first leaves a single 60000 ms timeout, counted from the
        // latest login() call.
        cancelLoginTimeout();
        handler.sendEmptyMessageDelayed(12, 60000L);
    }

    private void cancelLoginTimeout() {
        handler.removeMessages(12);
    }

    @Override
    public void onLoginSucceeded(String userId) {

    }

    @Override
    public void onLoginFailed(int result) {
        MyLogger.kLog().w("Fail to login server.result:" + result);
        sendResultMessage(result);
    }

    @Override
    public void onLoginFinished(int result) {
        // Reports 0, the success value, whatever result the controller passes.
        sendResultMessage(0);
    }

    public void addListener(LoginResultListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginResultListener listener) {
        if (CollectionUtils.isNotEmpty(listeners) && listener != null) {
            listeners.remove(listener);
        }
    }

    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    public boolean isLoginPending() {
        // True from login() until a result or the timeout is handled, or cancelLogin runs.
        return handler != null && handler.hasMessages(12);
    }

    public void cancelLogin() {
        MyLogger.kLog().e("Cancel login");
        // A null token removes every queued message and callback, pending results included, not
        // just the timeout.
        handler.removeCallbacksAndMessages(null);
        connector.resetLogin();
    }
}
