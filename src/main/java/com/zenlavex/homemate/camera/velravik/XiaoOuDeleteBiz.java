/*
 * Deletes a camera and reports the result through OnDeleteXiaoOuCallBack. The device is deleted
 * from the Velravik session first, and then from the app's own server through
 * DeviceApi.deleteDevice. If there is no session, or either failure handler sees a login problem,
 * VelravikLoginBiz is asked for a token. loginVelravikSuccess then repeats the delete using the
 * saved mDeviceId. Every token or login failure is reported as deleteFail.
 */
package com.zenlavex.homemate.camera.velravik;

import android.content.Context;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;

/**
 * @Description: 小欧摄像头删除
 */
public class XiaoOuDeleteBiz implements LoginVelravikCallBack{

    private Context mContext;
    private OnDeleteXiaoOuCallBack mOnDeleteXiaoOuCallBack;
    /**
     * Kept so that loginVelravikSuccess can repeat the delete for the same device.
     */
    private String mDeviceId;
    private VelravikLoginBiz mVelravikLoginBiz;

    public XiaoOuDeleteBiz(Context context, OnDeleteXiaoOuCallBack onDeleteXiaoOuCallBack){
        mContext = context;
        mOnDeleteXiaoOuCallBack = onDeleteXiaoOuCallBack;
        // One login helper serves the whole object, so it can make only one token request in its
        // lifetime.
        mVelravikLoginBiz = new VelravikLoginBiz(this, context);
    }


    /**
     * 删除小欧摄像头
     * @param deviceId
     */
    public void deleteXiaoOuDevice(final String deviceId) {
        mDeviceId = deviceId;
        //先删除大拿服务器的摄像头
        if (Velravik.getSession() == null) {
            // With no session, the delete waits for the login result, and loginVelravikSuccess
            // starts it again.
            mVelravikLoginBiz.getVelravikAccessToken();
            return;
        }
        // The device is deleted from Velravik first, and from our own server only after that
        // succeeds.
        Velravik.getSession().deleteDevice(0, deviceId, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                //删除自己服务器上的
                DeviceApi.deleteDevice(UserCache.getCurrentUserName(mContext), deviceId, new BaseResultListener() {
                    @Override
                    public void onResultReturn(BaseEvent event) {
                        if (event.isSuccess()) {
                            // The uid carried by the server's reply event is passed on to the
                            // caller.
                            mOnDeleteXiaoOuCallBack.deleteSuccess(event.getUid());
                        } else {
                            mOnDeleteXiaoOuCallBack.deleteFail();
                        }
                    }
                });
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                // Error code 1005 means not logged in to Velravik; a login is tried once, then the
                // delete repeats.
                if (errorCode == 1005) {
                    //登录状态错误
                    //未登录大拿
                    mVelravikLoginBiz.getVelravikAccessToken();
                } else {
                    mOnDeleteXiaoOuCallBack.deleteFail();
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                // A client login-state error is handled like error code 1005, by asking for a
                // token.
                if (httpException.getType() == HttpException.ExceptionType.client && ((HttpClientException) httpException).getExceptionType() == HttpClientException.ClientException.LoginStatusError) {
                    //登录状态错误
                    //未登录大拿
                    mVelravikLoginBiz.getVelravikAccessToken();
                    return;
                }
                mOnDeleteXiaoOuCallBack.deleteFail();
            }
        });
    }

    @Override
    public void getTokenFail() {
        mOnDeleteXiaoOuCallBack.deleteFail();
    }

    @Override
    public void loginVelravikSuccess() {
        // Worked trace: if the session is still missing on this retry, getVelravikAccessToken
        // finds its count at 1 and calls loginCountOut. That ends in deleteFail, so retries cannot
        // loop.
        deleteXiaoOuDevice(mDeviceId);
    }

    @Override
    public void loginVelravikFail() {
        mOnDeleteXiaoOuCallBack.deleteFail();
    }

    @Override
    public void loginCountOut() {
        // Reached when a second token request is needed on the same object.
        mOnDeleteXiaoOuCallBack.deleteFail();
    }

}
