/*
 * Registers a user account with the server. startRegister or register store the account fields,
 * and doRegister sends a register command with state 2. If a request fails and a key is needed,
 * requestKey runs first and onRequestKeyResult either retries the register or reports the failure.
 * Otherwise the failure is posted as a RegisterEvent with cmd 51. onEventMainThread(RegisterEvent)
 * saves the user id, login status and password in UserCache on success and always reports the
 * result. A LocationResultEvent fills country, state and city and then registers again.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.LocationResultEvent;
import com.zenlavex.homemate.event.RegisterEvent;
import com.zenlavex.homemate.model.base.KeyRequestBase;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 注册
 */

public abstract class RegisterModel extends KeyRequestBase {


    private Context mContext;
    /**
     * Volatile because the fields are written by the register calls and read again when a key
     * result or event triggers doRegister.
     */
    private volatile String mUserName;
    private volatile String mEmail;
    private volatile String mPassword;
    private volatile String mCountry;
    private volatile String mState;
    private volatile String mCity;

    public RegisterModel(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected final void onAsyncException(String userName, long serial, int errorCode) {
        // When a key is needed the error is not reported; requestKey runs and onRequestKeyResult
        // decides between retry and failure.
        if (isNeedRequestKey()) {
            requestKey();
        } else {
            // The failure uses the same cmd 51 event as a server reply, so it reaches
            // onRegisterResult through onEventMainThread.
            EventBus.getDefault().post(new RegisterEvent(51, serial, errorCode, null));
        }
    }

    /**
     * Leaves country, state and city as they were, so values from an earlier register call or
     * location event are sent again.
     */
    public void startRegister(String userName, String email, String password) {
        mUserName = userName;
        mEmail = email;
        mPassword = password;

        doRegister();
    }

    public void register(String userName, String email, String password, String country, String state, String city) {
        mUserName = userName;
        mEmail = email;
        mPassword = password;
        mCountry = country;
        mState = state;
        mCity = city;
        doRegister();
    }

    @Override
    protected void onRequestKeyResult(int result) {
        // A key obtained with result 0 retries the register with the stored fields; any other
        // result goes straight to onRegisterResult.
        if (result == 0) {
            doRegister();
        } else {
            onRegisterResult(result);
        }
    }

    /**
     * 注册结果
     *
     * @param result 结果
     */
    abstract public void onRegisterResult(int result);

    /**
     * 向服务器注册一个用户
     */
    private void doRegister() {

        // Uses whatever the fields hold at call time; location fields may still be null.
        Command command = CommandBuilder.buildRegister(mContext, mUserName, mEmail, mPassword, mCountry, mState, mCity);
        RequestConfig requestConfig = command.getRequestConfig();
        requestConfig.state = 2;
        doRequestAsync(mContext, this, command);
    }

    public String getCountry() {
        return mCountry;
    }

    public String getState() {
        return mState;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * 注册结果
     */
    public final void onEventMainThread(RegisterEvent unbindResultEvent) {
        long reSerial = unbindResultEvent.getSerial();
        // Only cmd 51 events whose serial passes needProcess are handled; the parameter is a
        // RegisterEvent despite its name.
        if (needProcess(reSerial) && unbindResultEvent.getCmd() == 51) {
            stopRequest(reSerial);
            // Unregisters after one result, so later events are not received until events are
            // registered again.
            unregisterEvent(this);
            if (unbindResultEvent.getResult() == 0) {
                String userName = mUserName;
                // Registration by email only: the email becomes the cache key for the user.
                if (TextUtils.isEmpty(mUserName)) {
                    userName = mEmail;
                }
                String userId = unbindResultEvent.getUserId();
                // The user id is stored, and made current, only when the server returned a
                // non-empty one.
                if (!StringUtil.isEmpty(userId)) {
                    UserCache.saveUserId(mContext, userName, userId);
                    UserCache.setCurrentUserId(mContext, userId);
                }
                // Marks the user as logged in (status 0) and saves the password with flag true.
                UserCache.setLoginStatus(mContext, userName, 0);
                UserCache.saveUser(mContext, userName, mPassword, true);
            }
            // Reported for success and failure alike, then passed to the listener if one is set.
            onRegisterResult(unbindResultEvent.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(unbindResultEvent);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 获取位置信息结果
     */
    public final void onEventMainThread(LocationResultEvent locationEvent) {
        // Unregisters before registering so that only one location result triggers a register.
        unregisterEvent(this);
        mCountry = locationEvent.getCountry();
        mState = locationEvent.getState();
        mCity = locationEvent.getCity();
        MyLogger.commLog().d("onEventMainThread()-mCountry:" + mCountry + ",mState:" + mState + ",mCity:" + mCity);
        doRegister();
    }
}
