/*
 * Abstract controller that asks a LoginModel for a key and reports the outcome through
 * onRequestKeyResult, capped by a request counter. Each requestKey call either connects and bumps
 * the count, or, once the count reaches REQUEST_KEY_MAX_COUNT, resets it and reports 265 without
 * connecting. The constructor ignores its argument and uses the application context.
 */
package com.zenlavex.homemate.model.base;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.LoginModel;

public abstract class KeyRequestBase extends BaseRequestController {
    protected Context mContext;
    private LoginModel mRequestKey;
    private volatile int mRequestedCount = 0;
    private static final int REQUEST_KEY_MAX_COUNT = 1;

    /**
     * 请求回调
     *
     * @param errorCode
     */
    protected abstract void onRequestKeyResult(int errorCode);

    public KeyRequestBase(Context context) {
        mContext = ViHomeApplication.getAppContext();
        // Only whole-key results are forwarded, and the inner model is unregistered before the
        // callback runs. Uid-key results are ignored here.
        mRequestKey = new LoginModel(mContext) {

            @Override
            public void onKeyResult(int errorCode, String key) {
                unregisterEvent(this);
                KeyRequestBase.this.onRequestKeyResult(errorCode);
            }

            @Override
            public void onUidKeyResult(String hubUid, int errorCode, String key) {

            }
        };
    }

    /**
     * 同步添加请求次数。
     */
    private synchronized void addCount() {
        mRequestedCount++;
    }

    /**
     * 同步获取已请求次数。
     *
     * @return
     */
    private synchronized int getCount() {
        return mRequestedCount;
    }

    /**
     * 同步置零请求次数。
     */
    private synchronized void resetCount() {
        mRequestedCount = 0;
    }

    /**
     * 重置请求次数
     */
    protected void resetReqeustCount() {
        resetCount();
    }

    public void release() {
        releaseRequestKey();
        stopProcessResult();
    }

    protected void releaseRequestKey() {
        if (mRequestKey != null) {
            mRequestKey.stopProcessResult();
        }
    }

    /**
     * 判断是否需要发送请求，请求次数未达到最大则返回true，否则返回false。
     *
     * @return
     */
    protected final boolean isNeedRequestKey() {
        // With a maximum of 1 this is true only while no request has been counted since the last
        // reset.
        return getCount() < REQUEST_KEY_MAX_COUNT;
    }

    protected void requestKey() {
        // With the maximum of 1, calls alternate: the first connects (count 1), the second resets
        // to 0 and reports 265, and the third connects again.
        if (getCount() >= REQUEST_KEY_MAX_COUNT) {
            resetCount();
            onRequestKeyResult(265);
        } else {
            addCount();
            mRequestKey.connect(true);
        }
    }

    protected void requestKey(String uid) {
        if (getCount() >= REQUEST_KEY_MAX_COUNT) {
            resetCount();
            onRequestKeyResult(265);
        } else {
            addCount();
            mRequestKey.connect(false, uid);
        }
    }
}
