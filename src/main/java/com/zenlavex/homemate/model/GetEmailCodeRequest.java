/*
 * Requests an email verification code in two steps. startGetEmailCode first asks for a key through
 * KeyRequestBase, and the code command is sent only when onRequestKeyResult reports 0. The reply,
 * a GetEmailCodeEvent with command 68, reaches onGetEmailCodeResult. A send failure either starts
 * a fresh key request, when isNeedRequestKey says so, or is reposted as that event.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.GetEmailCodeEvent;
import com.zenlavex.homemate.model.base.KeyRequestBase;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class GetEmailCodeRequest extends KeyRequestBase {

    /**
     * Kept so that the first key request and any later key request after a failure use the same
     * address.
     */
    private volatile String email;
    private int mGetEmailType;

    public GetEmailCodeRequest(Context context) {
        super(context);
    }

    private void doGetEmailCode(String email) {
        Command command = CommandBuilder.buildEmailVerifyCode(mContext, email, mGetEmailType);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        if (isNeedRequestKey()) {
            requestKey(email);
        } else if (errorCode == 322) {
            EventBus.getDefault().post(new GetEmailCodeEvent(68, serial, 341));
        } else {
            EventBus.getDefault().post(new GetEmailCodeEvent(68, serial, errorCode));
        }
    }

    public final void onEventMainThread(GetEmailCodeEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 68) {
            stopRequest(reSerial);
            unregisterEvent(this);
            onGetEmailCodeResult(event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public abstract void onGetEmailCodeResult(int result);

    @Override
    protected void onRequestKeyResult(int result) {
        if (result == 0) {
            doGetEmailCode(email);
        } else {
            // A failed key request ends the flow here with the key result. It does not pass
            // through the event or eventDataListener.
            onGetEmailCodeResult(result);
        }
    }

    public void startGetEmailCode(String email, int getEmailType) {
        this.email = email;
        this.mGetEmailType = getEmailType;
        // The counter reset runs on every new start, before the first requestKey call.
        resetReqeustCount();
        requestKey(email);
    }
}
