/*
 * Requests a phone verification code. For type 0 a key is requested first through KeyRequestBase,
 * and the code command is sent only after onRequestKeyResult reports 0. Other types send the
 * command at once. The reply, a GetSmsCodeEvent with command 49, reaches onGetSmsCodeResult, with
 * result 28 treated as success. A send failure either starts a new key request, when
 * isNeedRequestKey says so, or is reposted as the same event.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.GetSmsCodeEvent;
import com.zenlavex.homemate.model.base.KeyRequestBase;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 获取验证码类
 * 如今版本助手的Sms 实质上是Phone
 */
public abstract class GetSmsCodeRequest extends KeyRequestBase {
    private static final String TAG = GetSmsCodeRequest.class.getSimpleName();
    /** 手机号*/
    private volatile String mPhoneNum;
    /**
     * 获取验证码的类型
     */
    private int mGetSmsType;

    public GetSmsCodeRequest(Context context) {
        super(context);
    }

    private void doGetSmsCode(String phoneNum) {
        Command command = CommandBuilder.buildPhoneVerifyCode(mContext, phoneNum, mGetSmsType);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        MyLogger.commLog().w("onAsyncException()-uid:" + uid + ",serial:"
                + serial + ",errorCode:" + errorCode);
        // This branch can also run for non-zero types, so those can still end up requesting a key
        // after a failure.
        if (isNeedRequestKey()) {
            requestKey(mPhoneNum);
        } else {
            EventBus.getDefault().post(new GetSmsCodeEvent(49, serial, errorCode));
        }
    }

    public final void onEventMainThread(GetSmsCodeEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 49) {
            unregisterEvent(this);
            stopRequest(reSerial);
            int result = event.getResult();
            // Reply code 28 is mapped to success, so a result of 28 reaches onGetSmsCodeResult as
            // 0. eventDataListener still sees the raw event carrying 28.
            onGetSmsCodeResult(result == 28 ? 0 : result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public abstract void onGetSmsCodeResult(int result);

    @Override
    protected void onRequestKeyResult(int result) {
        if (result == 0) {
            doGetSmsCode(mPhoneNum);
        } else {
            // A failed key request is reported directly, without passing through the event or
            // eventDataListener.
            onGetSmsCodeResult(result);
        }
    }

    public void startGetSmsCode(String phone, int getSmsType) {
        MyLogger.commLog().d("startGetSmsCode()-phone:" + phone + ",getSmsType:" + getSmsType);
        this.mPhoneNum = phone;
        this.mGetSmsType = getSmsType;
        resetReqeustCount();
        if(mGetSmsType==0){//类型为0时先请求密钥
            requestKey(mPhoneNum);
        }else{
            // Any type other than 0 sends the code command immediately, with no key step.
            doGetSmsCode(mPhoneNum);
        }

    }
}
