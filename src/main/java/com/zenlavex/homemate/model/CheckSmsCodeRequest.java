/*
 * Verifies an SMS code for a phone number, with the same key-recovery flow as the email check.
 * startCheckSmsCode stores the number and code, resets the request count and sends
 * CommandBuilder.buildPhoneCodeVerify. A send failure either triggers requestKey, when
 * isNeedRequestKey reports true, or is posted as a CheckSmsCodeEvent with cmd 50. After a key
 * request, onRequestKeyResult resends on result 0 or reports the key result directly. Replies are
 * handled only for a tracked serial while this instance is still registered.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.CheckSmsCodeEvent;
import com.zenlavex.homemate.model.base.KeyRequestBase;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 校验短信验证码
 */
public abstract class CheckSmsCodeRequest extends KeyRequestBase {
    private static final String TAG = CheckSmsCodeRequest.class.getSimpleName();

    private String phoneNumber;
    /**
     * Read again by onRequestKeyResult for the resend. Volatile so a value set in
     * startCheckSmsCode is seen from any thread.
     */
    private volatile String mSmsCode;

    public CheckSmsCodeRequest(Context context) {
        super(context);
    }

    /**
     * 发送短信验证码校验请求
     * @param phoneCode 短信验证码
     */
    private void doCheck(String phoneNumber, String phoneCode) {
        Command command = CommandBuilder.buildPhoneCodeVerify(mContext, phoneNumber, phoneCode);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        if (isNeedRequestKey()) {
            requestKey();
        } else {
            EventBus.getDefault().post(new CheckSmsCodeEvent(50, serial, errorCode));
        }
    }

    public abstract void onCheckSmsCodeResult(int result, String phoneNumber);

    /**
     * 接收短信校验返回结果
     *
     * @param event CheckSmsCodeEvent
     */
    public final void onEventMainThread(CheckSmsCodeEvent event) {
        final long eventSerial = event.getSerial();
        if (needProcess(eventSerial) && EventBus.getDefault().isRegistered(this)) {
            stopRequest(eventSerial);
            unregisterEvent(this);
            onCheckSmsCodeResult(event.getResult(), phoneNumber);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }

    @Override
    protected void onRequestKeyResult(int result) {
        if (result == 0) {
            //成功,重新请求校验
            doCheck(phoneNumber, mSmsCode);
        } else {
            // On a failed key request only the hook is called; eventDataListener receives nothing.
            onCheckSmsCodeResult(result, phoneNumber);
        }
    }

    public void startCheckSmsCode(String phoneNumber, String smsCode) {
        this.phoneNumber = phoneNumber;
        this.mSmsCode = smsCode;
        resetReqeustCount();
        doCheck(phoneNumber, smsCode);
    }
}
