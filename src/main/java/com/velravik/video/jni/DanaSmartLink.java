/*
 * Runs one of two mutually exclusive native jobs at a time: local device search, or AP
 * configuration with an SSID and password. The single instance holds runState and the listeners.
 * The start and stop methods and the result entry points all synchronize on that instance, so
 * state changes and listener dispatch do not interleave. Starting one job while the other runs is
 * refused, and starting a job that is already running only swaps its listener.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

public class DanaSmartLink {

    private static final int RUN_STATE_IDEL = 0;
    private static final int RUN_STATE_LOCAL_SEARCHING = 1;
    private static final int RUN_STATE_AP_CONFIGING = 2;

    private volatile int runState = RUN_STATE_IDEL;
    private String mSsid = null;
    private String mPwd = null;

    static {
        // The native library is loaded when the class is initialized, before any instance exists.
        System.loadLibrary("VelravikSmartLink");
    }

    public static interface SearchCallbackListener {
        void onSearchCallback(String deviceId);

        void onSearchError();
    }

    public static interface APConfigListener {
        void onAPConfigSuccess(String deviceId);

        void onAPConfigError();
    }

    private SearchCallbackListener mSearchCallBackListener;
    private APConfigListener mAPConfigListener;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DanaSmartLink mInstance;

    private DanaSmartLink() {
    }

    public static DanaSmartLink getInstance() {
        if (mInstance == null) {
            synchronized (DanaSmartLink.class) {
                if (mInstance == null) {
                    mInstance = new DanaSmartLink();
                }
            }
        }
        return mInstance;
    }

    private void setSearchCallbackListener(SearchCallbackListener l) {
        mSearchCallBackListener = l;
    }

    private void removeSearchCallbackListener() {
        mSearchCallBackListener = null;
    }

    private void setAPConfigListener(APConfigListener l) {
        mAPConfigListener = l;
    }

    private void removeAPConfigListener() {
        mAPConfigListener = null;
    }

    /**
     * Forwards each found device id to the current search listener; with none registered, the
     * result is dropped.
     */
    private synchronized void searchCallback(String deviceId) {
        if (mSearchCallBackListener != null) {
            mSearchCallBackListener.onSearchCallback(deviceId);
        }
    }

    /**
     * errorCode is not examined: the running job decides which listener is told, the state goes
     * back to idle, and that listener stays registered. When idle, nothing happens.
     */
    private synchronized void errorCallback(int errorCode) {
        if (runState == RUN_STATE_AP_CONFIGING) {
            runState = RUN_STATE_IDEL;
            if (mAPConfigListener != null) {
                mAPConfigListener.onAPConfigError();
            }
        } else if (runState == RUN_STATE_LOCAL_SEARCHING) {
            runState = RUN_STATE_IDEL;
            if (mSearchCallBackListener != null) {
                mSearchCallBackListener.onSearchError();
            }
        }
    }

    private synchronized void configAPSuccess(String deviceId) {
        if (mAPConfigListener != null) {
            mAPConfigListener.onAPConfigSuccess(deviceId);
        }
    }

    /**
     * The listener is stored before the already-searching check, so a second call just swaps
     * listeners and returns true. If startSearch fails, the listener stays set but the state stays
     * idle.
     */
    public synchronized boolean startSearchDevices(SearchCallbackListener l) {
        if (l == null) {
            return false;
        }
        if (runState == RUN_STATE_AP_CONFIGING) {
            return false;
        }
        setSearchCallbackListener(l);

        if (runState == RUN_STATE_LOCAL_SEARCHING) {
            return true;
        }

        int ret = startSearch();
        if (ret == 0) {
            runState = RUN_STATE_LOCAL_SEARCHING;
        }
        return (ret == 0) ? true : false;
    }

    public synchronized boolean stopSearchDevices() {
        if (runState == RUN_STATE_AP_CONFIGING) {
            return false;
        }

        // stopSearch runs even when no search is active, and its result is ignored.
        stopSearch();
        removeSearchCallbackListener();
        runState = RUN_STATE_IDEL;

        return true;
    }

    public synchronized boolean startAPConfigDevice(String ssid, String pwd, APConfigListener l) {

        // The SSID must be non-empty, but an empty password is allowed; only a null password is
        // refused.
        if (TextUtils.isEmpty(ssid) || pwd == null || l == null) {
            return false;
        }

        if (runState == RUN_STATE_LOCAL_SEARCHING) {
            return false;
        }

        setAPConfigListener(l);

        // A repeat call while configuring only swaps the listener; the new ssid and pwd are not
        // used.
        if (runState == RUN_STATE_AP_CONFIGING) {
            return true;
        }

        mSsid = ssid;
        mPwd = pwd;
        int ret = startAPConfig(mSsid, mPwd);
        if (ret == 0) {
            runState = RUN_STATE_AP_CONFIGING;
        }

        return (ret == 0) ? true : false;
    }

    public synchronized boolean stopAPConfigDevice() {
        if (runState == RUN_STATE_LOCAL_SEARCHING) {
            return false;
        }

        // The AP listener stays registered; only the credentials and the state are cleared.
        stopAPConfig();
        mSsid = null;
        mPwd = null;
        runState = RUN_STATE_IDEL;

        return true;
    }

    // 局域网搜索是否打开
    public boolean isLocalSearching() {
        // Not synchronized, but runState is volatile, so the read sees the latest written state.
        return runState == RUN_STATE_LOCAL_SEARCHING;
    }

    // AP配置是否打开
    public boolean isAPConfiging() {
        return runState == RUN_STATE_AP_CONFIGING;
    }

    // 启动ap配置
    private native int startAPConfig(String ssid, String pwd);

    // 关闭ap配置
    private native int stopAPConfig();

    // 启动局域网搜索
    private native int startSearch();

    // 关闭局域网搜索
    private native int stopSearch();

}
