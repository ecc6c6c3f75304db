/*
 * Process-wide singleton that routes server-key and hub-key requests through one LoginModel and
 * fans each result out to registered listeners. requestingUids records what is in flight. A
 * request already recorded is skipped, and a result is delivered only if its entry is still
 * present, after which the entry is removed. cancelAllRequests cancels the model and empties the
 * set, so late results are logged and dropped. Results with an empty uid go to server-key
 * listeners, and all others to hub-key listeners.
 */
package com.zenlavex.homemate.model.base;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.model.LoginModel;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 请求服务器key和hub key的管理器
 */

public class RequestKeyManager  {

    private static class Holder {
        static RequestKeyManager instance = new RequestKeyManager();
    }

    /**
     * Every call overwrites appContext, but the LoginModel is built only once, when Holder is
     * first touched inside the first call, so only that first context reaches it.
     */
    public static RequestKeyManager getInstance(Context context) {
        appContext=context;
        return Holder.instance;
    }

    private static Context appContext;

    /**
     * Taken only around the in-flight checks; adds and removes rely on the concurrent set.
     */
    private Object lock = new Object();

    private LoginModel keyRequest;

    private ConcurrentHashSet<ServerKeyListener> serverKeyListeners = new ConcurrentHashSet<>();
    private ConcurrentHashSet<HubKeyListener> hubKeyListeners = new ConcurrentHashSet<>();

    // 空字符串表示正在请求服务器key
    private volatile ConcurrentHashSet<String> requestingUids = new ConcurrentHashSet<>();

    private RequestKeyManager() {
        initKeyRequest();
    }

    /**
     * Routes by uid alone: a null or empty uid reaches the server-key listeners, and any other uid
     * reaches the hub-key listeners.
     */
    private void notifyKeyResult(boolean isServerKey, String key, String uid, int result) {
        if (TextUtils.isEmpty(uid)) {

            if (CollectionUtils.isNotEmpty(serverKeyListeners)) {
                for (ServerKeyListener l : serverKeyListeners) {
                    if (l != null) {
                        l.onServerKeyResult(key, result);
                    }
                }
            } else {
                MyLogger.commLog().e("onRequestServerKeyListeners is empty");
            }

        } else {
            if (CollectionUtils.isNotEmpty(hubKeyListeners)) {
                for (HubKeyListener l : hubKeyListeners) {
                    if (l != null) {
                        l.onHubKeyResult(uid, key, result);
                    }
                }
            } else {
                MyLogger.commLog().e("onRequestHubKeyListeners is empty");
            }
        }

    }

    private void initKeyRequest() {
        keyRequest = new LoginModel(appContext) {
            @Override
            public void onKeyResult(int result, String key) {
                boolean isRequesting = false;
                synchronized (lock) {
                    isRequesting = isServerKeyRequesting();
                }
                // Listeners run before the entry is cleared, so a listener that asks for a server
                // key from inside this callback finds one still in flight and is skipped.
                if (isRequesting) {
                    notifyKeyResult(true, key, null, result);
                    clearServerKeyRequest();
                } else {
                    MyLogger.commLog().e("User has been cancelLogin request server key.");
                }
            }

            @Override
            public void onUidKeyResult(String uid, int result, String key) {
                boolean isRequesting = false;
                synchronized (lock) {
                    isRequesting = isDoingRequest(uid);
                }
                if (isRequesting) {
                    notifyKeyResult(false, key, uid, result);
                    clearRequestingUid(uid);
                } else {
                    MyLogger.commLog().e("onRequestResult()-User has been cancelLogin request " + uid + " key.");
                }

            }
        };

    }

    /**
     * Listeners stay registered; only pending work and the in-flight records are dropped.
     */
    public void cancelAllRequests(){
        MyLogger.kLog().e("Cancel all request key action.");
        keyRequest.cancel();
        requestingUids.clear();
    }

    public void addHubKeyListener(HubKeyListener l) {
        if (l != null) {
            hubKeyListeners.add(l);
        }
    }

    public void addServerKeyListener(ServerKeyListener l) {
        if (l != null) {
            serverKeyListeners.add(l);
        }
    }

    public void requestServerKey(String requestContent, boolean needKeepTime) {
        MyLogger.kLog().d(requestingUids);
        boolean isRequesting = false;
        synchronized (lock) {
            isRequesting = isServerKeyRequesting();
        }
        if (isRequesting) {
            MyLogger.commLog().e(requestContent + " is doing request server key.");
        } else {
            // This empty-string marker is what isServerKeyRequesting and onKeyResult look for.
            requestingUids.add("");
            keyRequest.connect(needKeepTime, requestContent);
        }
    }

    public void requestHubKey(String uid, boolean needKeepTime) {
        MyLogger.kLog().d("uid:" + uid + ",mDoingRequestKeyUids:" + requestingUids);
        boolean isRequesting = false;
        synchronized (lock) {
            isRequesting = isDoingRequest(uid);
        }
        if (isRequesting) {
            MyLogger.commLog().e("requestHubKey()-" + uid + " is doing request key.");
        } else {
            // An empty uid is not recorded, so repeated calls with it each reach connectGateway. A
            // reply carrying that empty uid fails isDoingRequest and is dropped.
            if (!TextUtils.isEmpty(uid)) {
                requestingUids.add(uid);
            }
            keyRequest.connectGateway(uid);
        }
    }

    public void removeHubKeyListener(HubKeyListener l) {
        if (l != null) {
            hubKeyListeners.remove(l);
        }
    }

    public void removeServerKeyListener(ServerKeyListener l) {
        if (l != null) {
            serverKeyListeners.remove(l);
        }
    }

    public boolean isDoingRequest(String uid) {
        // Empty uids never count, so the server-key marker cannot be mistaken for a hub request.
        return !TextUtils.isEmpty(uid) && requestingUids.contains(uid);
    }

    public boolean isServerKeyRequesting() {
        return requestingUids.contains("");
    }

    public void clearRequestingUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            requestingUids.remove(uid);
        }
    }

    public void clearServerKeyRequest() {
        requestingUids.remove("");
    }
}
