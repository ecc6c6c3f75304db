/*
 * Verifies an email code with the server and can recover when a key is needed. startCheckEmailCode
 * stores the email and code, resets the request count and sends the verify command. If sending
 * fails and isNeedRequestKey reports true, requestKey is called, and onRequestKeyResult either
 * resends with the stored values or reports the failure. Otherwise the failure is posted as a
 * CheckEmailCodeEvent with cmd 69. onEventMainThread accepts an event only for a tracked serial
 * while this instance is registered, then stops, unregisters and reports with the stored email.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.CheckEmailCodeEvent;
import com.zenlavex.homemate.model.base.KeyRequestBase;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 校验邮箱验证码
 */
public abstract class CheckEmailCodeRequest extends KeyRequestBase {
    private String email;
    /**
     * Kept for the resend after a key request, which happens outside startCheckEmailCode. Volatile
     * makes the latest stored code visible across threads.
     */
    private volatile String mEmailCode;

    public CheckEmailCodeRequest(Context context) {
        super(context);
    }

    /**
     * 发送邮箱验证码校验请求
     * @param emailCode 邮箱验证码
     */
    private void doCheck(String email, String emailCode) {
        Command command = CommandBuilder.buildEmailCodeVerify(mContext, email, emailCode);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        MyLogger.commLog().e("onAsyncException()-uid:" + uid + ",errorCode:" + errorCode);
        if (isNeedRequestKey()) {
            requestKey();
        } else {
            EventBus.getDefault().post(new CheckEmailCodeEvent(69, serial, errorCode));
        }
    }

    public abstract void onCheckEmailCodeResult(int result, String email);

    /**
     * 接收邮箱验收码校验结果
     *
     * @param event CheckEmailCodeEvent
     */
    public final void onEventMainThread(CheckEmailCodeEvent event) {
        final long eventSerial = event.getSerial();
        if (needProcess(eventSerial) && EventBus.getDefault().isRegistered(this)) {
            stopRequest(eventSerial);
            unregisterEvent(this);
            onCheckEmailCodeResult(event.getResult(), email);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }

    @Override
    protected void onRequestKeyResult(int result) {
        MyLogger.commLog().d("onRequestKeyResult()-result:" + result);
        if (result == 0) {
            //成功,重新请求校验
            doCheck(email, mEmailCode);
        } else {
            // A failed key request ends the check here with the key result. No event is posted, so
            // eventDataListener is not told on this path.
            onCheckEmailCodeResult(result, email);
        }
    }

    public void startCheckEmailCode(String email, String emailCode) {
        this.email = email;
        this.mEmailCode = emailCode;
        resetReqeustCount();
        doCheck(email, emailCode);
    }
}
