/*
 * Gets a Velravik access token for the current family from the app's own server, logs in to the
 * Velravik SDK with it, and reports each stage through a LoginVelravikCallBack.
 * getVelravikAccessToken sends the token request, and the listener built in the constructor
 * receives the reply. On a usable token, that listener passes the token and secret to
 * loginByAccessToken, which calls Session.loginWithTokenAuth. isLoginException is a standalone
 * check that callers can use to spot a client login-state error.
 */
package com.zenlavex.homemate.camera.velravik;

import android.content.Context;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.velravik.VelravikGetTokenEvent;
import com.zenlavex.homemate.model.velravik.VelravikGetTokenBean;
import com.zenlavex.homemate.model.family.FamilyManage;

/**
 * @Description:用于统一获取登录大拿token
 */
public class VelravikLoginBiz {

    /**
     * Counts token requests made by this instance. Only a count of 0 lets a request through and
     * nothing here resets it, so each instance asks for a token at most once.
     */
    private int loginCount = 0;
    private Context mContext;
    private BaseResultListener mBaseResultListener;
    private LoginVelravikCallBack mLoginVelravikCallBack;
    /**
     * The listener is built here so it already exists when getVelravikAccessToken hands it to
     * DeviceApi.
     */
    public VelravikLoginBiz(LoginVelravikCallBack loginVelravikCallBack, Context context) {
        mLoginVelravikCallBack = loginVelravikCallBack;
        mContext = context;
        initListener();
    }

    private void initListener() {
        mBaseResultListener = new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // Events with any other command number are ignored, so no callback fires for them.
                if (148 == event.getCmd()) {
                    if (event.isSuccess()) {
                        // The cast assumes that a successful event with this command is a
                        // VelravikGetTokenEvent.
                        VelravikGetTokenBean velravikGetTokenBean = ((VelravikGetTokenEvent) event).getVelravikGetTokenBean();
                        // A null bean, a null access token or a null secret counts as a failed
                        // token fetch rather than a login attempt.
                        if (null != velravikGetTokenBean && velravikGetTokenBean.getAccessToken() != null && velravikGetTokenBean.getTokenSecret() != null) {
                            loginByAccessToken(velravikGetTokenBean.getAccessToken(), velravikGetTokenBean.getTokenSecret());
                        } else {
                            if (mLoginVelravikCallBack != null)
                                mLoginVelravikCallBack.getTokenFail();
                        }
                    } else {
                        // An unsuccessful token event is reported the same way as a token bean
                        // that cannot be used.
                        if (mLoginVelravikCallBack != null)
                            mLoginVelravikCallBack.getTokenFail();
                    }
                }
            }
        };
    }


    /**
     * 根据accessToken和tokenSecret登录大拿
     *
     * @param accessToken
     * @param tokenSecret
     */
    private void loginByAccessToken(String accessToken, String tokenSecret) {
        // Every outcome reaches the callback, when one is set, as loginVelravikSuccess or
        // loginVelravikFail.
        Session.loginWithTokenAuth(0, accessToken, tokenSecret, AppType.ANDROID, null, null, new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                if (mLoginVelravikCallBack != null) {
                    mLoginVelravikCallBack.loginVelravikSuccess();
                }
            }


            // The error code and the exception are not examined, so every kind of failure reaches
            // the caller as the same loginVelravikFail.
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (mLoginVelravikCallBack != null) {
                    mLoginVelravikCallBack.loginVelravikFail();
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                if (mLoginVelravikCallBack != null) {
                    mLoginVelravikCallBack.loginVelravikFail();
                }
            }
        });
    }

    /**
     * 获取大拿的accessToken
     */
    public void getVelravikAccessToken() {
        // Worked example: on the first call the count goes from 0 to 1 and the request is sent. On
        // a second call the count is 1, so loginCountOut fires and no request goes out.
        if (loginCount == 0) {
            loginCount++;
            // The reply arrives asynchronously in mBaseResultListener, which continues to the
            // login step.
            DeviceApi.velravikGetAccessToken(FamilyManage.getCurrentFamilyId(), "", mBaseResultListener);
        } else {
            mLoginVelravikCallBack.loginCountOut();
        }
    }

    /**
     * 判断是否是登录状态错误异常
     * @param exception
     * @return
     */
    public boolean isLoginException(HttpException exception){
        // Because && short-circuits, the cast to HttpClientException runs only after the type has
        // been confirmed as client.
        return exception.getType() == HttpException.ExceptionType.client && ((HttpClientException) exception).getExceptionType() == HttpClientException.ClientException.LoginStatusError;
    }

}
